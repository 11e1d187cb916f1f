/*
 * Sends the picked image and the chosen style to the server and keeps every generated result in
 * uiState, which the screen observes. Construction starts the first generate(); retry() and
 * checkResults() run it again, and each success appends its images and selects the first new one.
 * Asking for video mode makes the shown result's video once, and save() and saveVideo() copy files
 * to the gallery. Each step writes its result back into the entry equal to the selected snapshot
 * it began with, so results and selected stay in step.
 */
package app.quarovik

import android.content.Context
import app.background.removal.AnimeRepository
import app.background.removal.AnimeVideoDownloadCoroutine
import app.background.removal.BitmapHandler
import app.function.LoadingState
import app.function.MediaFiles
import app.network.ApiCallRunner
import app.network.ApiService
import app.remove.base.BackgroundRemovalBase
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.AnimeResponse
import ixvelio.app.remove.network.model.AnimeVideoResponse
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


/**
 * Anime result screen: sends the picked image with the chosen style to the AI server, keeps every
 * generated image (refresh adds one), turns the shown one into a video on request, and saves the
 * image or the video to the gallery.
 */
class QuaroVikViewModel(
    context: Context,
    call: ApiService,
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    @JvmField val animeRepository: AnimeRepository,
) : BackgroundRemovalBase(context, call, bitmapHandler, subscriptionRepository) {

    /**
     * Used for the cache and gallery writes below; falls back to the given context when
     * applicationContext is null.
     */
    private val appContext: Context = context.applicationContext ?: context
    private val api: ApiService = call

    /**
     * Starts from the request's image path, else the default input file's absolute path;
     * generate() reads the path from here.
     */
    @JvmField
    val uiState = MutableStateFlow(QuaroVikUiModel(imagePath = animeRepository.request.imagePath ?: bitmapHandler.getDefaultInputFile().absolutePath))

    /** The model row is shown only when the config offers several known render types (as the quality sheet counts them). */
    val resultsVisible: StateFlow<Boolean> = MutableStateFlow(
        RemoteConfigTypes.count() > 1,
    )

    /**
     * The image id of the latest successful generation, sent to generateAnimeVideo ("" before
     * any). Each generate overwrites it, so a video for an older result is asked for with the
     * newest id.
     */
    private var responseImageId: String? = null

    init {
        val prefs = IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
        // A missing flag counts as false, so the tooltip shows; this class only reads the flag and
        // never sets it.
        uiState.update { it.copy(showRefreshTooltip = !prefs.getBoolean("IS_ANIME_REFRESH_TOOLTIP_SHOWED", false)) }
        // Generation starts at construction, so the screen does not have to request the first
        // result.
        generate()
    }

    /** Regenerates after an error (the Retry button). */
    fun retry() = generate()

    /** Refresh: one more result for the same image and style. */
    fun checkResults() = generate()

    private fun generate() {
        viewModelScope.launch {
            uiState.update { it.copy(resultInfo = LoadingState.ResultInfo(R.string.popup_loading_anime), showRetry = false, error = null) }
            val request = animeRepository.request
            // imagePath is not changed in this class, so every run, refresh included, sends the
            // same file.
            val file = java.io.File(uiState.value.imagePath)
            // With no effect chosen, the style and prompt parts are sent as empty text and
            // strength falls back to "simple".
            val style = request.effect?.styleId ?: ""
            val result = ApiCallRunner.call {
                api.generateAnimeImage(
                    MediaFiles.filePart("image", file), MediaFiles.textPart("style", style),
                    MediaFiles.textPart("prompt", request.effect?.name ?: ""),
                    MediaFiles.textPart("strength", request.renderType?.label ?: "simple"),
                    MediaFiles.textPart("options", "{}"),
                )
            }
            when (result) {
                is CustomResult.Success -> {
                    val response = result.data as AnimeResponse
                    responseImageId = response.imageId
                    val added = withContext(Dispatchers.IO) {
                        // Outputs whose base64 does not decode are dropped, and each kept bitmap
                        // is saved to the cache first. For example, three outputs with one
                        // undecodable give two results.
                        response.outputImages.orEmpty().mapNotNull { output ->
                            val bitmap = MediaFiles.decodeBase64(output.image) ?: return@mapNotNull null
                            AnimeMediaResult(MediaFiles.saveToCache(appContext, bitmap, "anime"), output.imageId ?: "", 56)
                        }
                    }
                    uiState.update {
                        // With nothing decoded, earlier results stay, and Retry shows only if
                        // nothing was ever selected. Otherwise the new results are appended and
                        // the first is shown: two old plus one new gives three, the third
                        // selected, and image mode is restored.
                        if (added.isEmpty()) it.copy(resultInfo = null, showRetry = it.selected == null, error = "empty")
                        else it.copy(results = it.results + added, selected = added.first(), resultInfo = null, mode = 1)
                    }
                }
                is CustomResult.Error -> uiState.update {
                    // Only a 429 sets the wait: retryAfter when given, else 60 seconds. Any other
                    // error clears rateLimitSeconds to null.
                    it.copy(
                        resultInfo = null, showRetry = it.selected == null, error = result.exception.message ?: "error",
                        rateLimitSeconds = if (result.statusCode == 429) (result.retryAfter ?: 60L).toInt() else null,
                    )
                }
            }
        }
    }

    /** Shows the image (1) or the video (2) of the shown result; the video is made on first use. */
    fun switchMode(mode: Int) {
        uiState.update { it.copy(mode = mode) }
        // The mode is set first, so the video view shows even while the video is still being made.
        if (mode == 2) onVideoResultViewCreated()
    }

    /** Makes and downloads the video of the shown result unless it already has one. */
    fun onVideoResultViewCreated() {
        val selected = uiState.value.selected ?: return
        // A result that has a downloaded file needs nothing more; a stored URL alone still leads
        // to a download below.
        if (selected.videoInternalStoragePath.isNotEmpty()) return
        // One video at a time: the mode switch and each new video view ask for it.
        if (makingVideo) return
        // Set before the coroutine is launched, so a second call made before it runs is turned
        // away.
        makingVideo = true
        viewModelScope.launch {
            uiState.update { it.copy(resultInfo = LoadingState.ResultInfo(R.string.popup_loading_anime)) }
            // A URL from an earlier attempt is reused. Otherwise the server is asked, and any
            // non-success result gives null.
            val url = selected.videoUrl.ifEmpty { null } ?: (ApiCallRunner.call {
                api.generateAnimeVideo(responseImageId ?: "", selected.outputImageId, animeRepository.request.effect?.styleId ?: "")
            } as? CustomResult.Success)?.data?.let { (it as AnimeVideoResponse).videoUrl }
            // A failed download gives null and is stored as an empty path, so a later call skips
            // the server and retries the download from the stored URL.
            val localPath = url?.let { runCatching { AnimeVideoDownloadCoroutine(animeRepository, it).invoke() }.getOrNull() }
            uiState.update { state ->
                if (url == null) return@update state.copy(resultInfo = null, error = "video", mode = 1)
                val updated = AnimeMediaResult.copy(selected, selected.animeImageGalleryUri, url, selected.videoGalleryPath, localPath ?: "", 7)
                // Only entries equal to the snapshot are replaced, and if the user picked another
                // result meanwhile, that choice is kept.
                state.copy(
                    results = state.results.map { if (it == selected) updated else it },
                    selected = if (state.selected == selected) updated else state.selected,
                    resultInfo = null,
                )
            }
            makingVideo = false
        }
    }

    /**
     * Guards onVideoResultViewCreated(): true from launch until its state update is done.
     */
    private var makingVideo = false

    /** Saves the shown image to the gallery. */
    fun save() {
        val selected = uiState.value.selected ?: return
        viewModelScope.launch {
            uiState.update { it.copy(resultInfo = LoadingState.ResultInfo(R.string.popup_loading_save_image)) }
            // Copies the cached image file; a null uri means the copy failed.
            val uri = withContext(Dispatchers.IO) { MediaFiles.copyToGallery(appContext, selected.animeImagePath) }
            val updated = AnimeMediaResult.copy(selected, uri, null, null, null, 61)
            // On failure the error is "save" and imageSaved stays false; on success the gallery
            // uri is stored in the entry.
            uiState.update { state ->
                state.copy(
                    results = state.results.map { if (it == selected) updated else it },
                    selected = if (state.selected == selected) updated else state.selected,
                    resultInfo = null, imageSaved = uri != null, error = if (uri == null) "save" else null,
                )
            }
        }
    }

    /** Saves the shown result's video to the gallery. */
    fun saveVideo() {
        val selected = uiState.value.selected ?: return
        // With no downloaded video yet, this only switches to video mode, which starts making it;
        // nothing is saved on this call.
        if (selected.videoInternalStoragePath.isEmpty()) return switchMode(2)
        viewModelScope.launch {
            uiState.update { it.copy(resultInfo = LoadingState.ResultInfo(R.string.popup_loading_save_image)) }
            val uri = withContext(Dispatchers.IO) { MediaFiles.copyToGallery(appContext, selected.videoInternalStoragePath, isVideo = true) }
            // A failed copy stores an empty gallery path and leaves videoSaved false, with no
            // error set.
            val updated = AnimeMediaResult.copy(selected, null, null, uri?.toString() ?: "", null, 47)
            uiState.update { state ->
                state.copy(
                    results = state.results.map { if (it == selected) updated else it },
                    selected = if (state.selected == selected) updated else state.selected,
                    resultInfo = null, videoSaved = uri != null,
                )
            }
        }
    }

    /** Events the screen hands back to the view model. */
    sealed class QuaroVikEvent : events.AnimeResultEvent {
        object Retry : QuaroVikEvent()
        object Save : QuaroVikEvent()
    }

    /**
     * Counts the config's render types that match a RenderType label, ignoring case; any exception
     * gives 0, which hides the row. For example, two matching types and one unknown give 2, so the
     * row shows.
     */
    private object RemoteConfigTypes {
        fun count(): Int = runCatching {
            app.background.removal.RemoteConfig.getAnimeTransformConfig().renderTypes.orEmpty()
                .count { type -> app.quality.RenderType.values().any { it.label.equals(type, ignoreCase = true) } }
        }.getOrDefault(0)
    }
}

package ixvelio.app.restore

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.background.removal.AnimeVideoDownloadCoroutine
import app.background.removal.AnimeRepository
import app.background.removal.BitmapHandler
import app.function.LoadingState
import app.function.MediaFiles
import app.network.ApiCallRunner
import app.network.ApiService
import app.remove.base.BackgroundRemovalBase
import common.ErrorType
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.AnimeVideoResponse
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.RestorationResponse
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/** The restoration screen's state: the saved result, the picked image, loading, saves and the shown mode (1 image, 2 video). */
data class RestorationUiModel(
    val result: Uri? = null,
    val imagePath: String? = null,
    val loadingState: LoadingState.ResultInfo? = null,
    val notEnoughMoney: Boolean = false,
    val isImageSaved: Boolean = false,
    val isVideoSaved: Boolean = false,
    val displayMode: Int = 1,
)

/** What the before/after and video views show. */
data class RestorationState(
    val originalUrl: String? = null,
    val resultUrl: String? = null,
    val error: String? = null,
    val video: String? = null,
) {
    fun videoUrl(): String = video.orEmpty()
}

/** Where the restored image goes when it is sent on to the background remover. */
class RestoreCommand(val modelId: String?, private val sourceName: String, val isMultiRemoval: Boolean, val sessionId: String?) {
    fun getSource(): String = sourceName
}

/**
 * Restoration screen: sends the picked image to the AI server, shows the restored image against
 * the original, makes a video of it on request, and saves the image or the video to the gallery.
 */
class RestorationViewModel(
    context: Context,
    call: ApiService,
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
) : BackgroundRemovalBase(context, call, bitmapHandler, subscriptionRepository) {

    /** Screen events the view model asks the screen to run. */
    sealed class Action : events.AnimeResultEvent {
        object Save : Action()
        object Retry : Action()
    }

    private val appContext: Context = context.applicationContext ?: context
    private val inputPath = bitmapHandler.getDefaultInputFile().absolutePath
    private var imageId: String? = null
    private var outputImageId: String? = null

    val uiModel = MutableStateFlow(RestorationUiModel(imagePath = inputPath))
    val uiState = MutableStateFlow(RestorationState(originalUrl = inputPath))
    val restoreCommand = RestoreCommand(null, "restoration", false, null)

    init {
        retry()
    }

    /** Restores the picked image (again after an error). */
    fun retry() {
        viewModelScope.launch {
            uiModel.update { it.copy(loadingState = LoadingState.ResultInfo(R.string.popup_loading_restoration), notEnoughMoney = false) }
            val result = ApiCallRunner.call { call.restoreImage(MediaFiles.filePart("image", java.io.File(inputPath))) }
            val output = (result as? CustomResult.Success)?.data as? RestorationResponse
            val bitmap = MediaFiles.decodeBase64(output?.outputImage?.image)
            val path = bitmap?.let { withContext(Dispatchers.IO) { MediaFiles.saveToCache(appContext, it, "restoration") } }
            imageId = output?.imageId
            outputImageId = output?.outputImage?.imageId
            if (path == null) {
                uiModel.update { it.copy(loadingState = null, notEnoughMoney = true) }
                uiState.update { it.copy(error = (result as? CustomResult.Error)?.exception?.message ?: "error") }
                sendEvent(BackgroundRemovalBase.BaseEvent.Error(if ((result as? CustomResult.Error)?.errorCode == ApiCallRunner.NETWORK_ERROR) ErrorType.NETWORK else ErrorType.API))
            } else {
                uiModel.update { it.copy(loadingState = null) }
                uiState.update { it.copy(resultUrl = path, error = null) }
            }
        }
    }

    /** The video being made: the screen and its video view both ask for it. */
    private var videoJob: kotlinx.coroutines.Job? = null

    /** Save video was asked for before the video was made: it is saved once it is. */
    private var saveVideoWhenMade = false

    /** Called by the video view: makes the video of the result once. */
    fun loadResult() {
        val video = uiState.value.video
        if ((video != null && !(saveVideoWhenMade && video.startsWith("http"))) || uiState.value.resultUrl == null || videoJob?.isActive == true) return
        videoJob = viewModelScope.launch {
            uiModel.update { it.copy(loadingState = LoadingState.ResultInfo(R.string.popup_loading_restoration)) }
            val remote = video?.takeIf { it.startsWith("http") }
            val url = remote ?: ((ApiCallRunner.call { call.generateAnimeVideo(imageId ?: "", outputImageId ?: "", "restoration") } as? CustomResult.Success)?.data as? AnimeVideoResponse)?.videoUrl
            val local = url?.let {
                runCatching { AnimeVideoDownloadCoroutine(GlobalContext.get().get<AnimeRepository>(), it).invoke() }.getOrNull()
            }
            uiModel.update { it.copy(loadingState = null) }
            uiState.update { it.copy(video = local ?: url, error = if (url == null) "video" else null) }
            if (saveVideoWhenMade && local != null) {
                saveVideoWhenMade = false
                saveVideo()
            } else if (saveVideoWhenMade) {
                saveVideoWhenMade = false
                sendEvent(BackgroundRemovalBase.BaseEvent.Error(ErrorType.NETWORK))
            }
        }
    }

    /** 1 shows the before/after image, 2 the video. */
    fun switchMode(mode: Int) {
        uiModel.update { it.copy(displayMode = mode) }
        if (mode == 2) loadResult()
    }

    fun saveImage() {
        val path = uiState.value.resultUrl ?: return
        viewModelScope.launch {
            uiModel.update { it.copy(loadingState = LoadingState.ResultInfo(R.string.popup_loading_save_image)) }
            val uri = withContext(Dispatchers.IO) { MediaFiles.copyToGallery(appContext, path) }
            uiModel.update { it.copy(loadingState = null, result = uri ?: it.result, isImageSaved = uri != null) }
        }
    }

    fun saveVideo() {
        val video = uiState.value.video
        if (video == null || video.startsWith("http")) return run { saveVideoWhenMade = true; switchMode(2) }
        viewModelScope.launch {
            uiModel.update { it.copy(loadingState = LoadingState.ResultInfo(R.string.popup_loading_save_image)) }
            val uri = withContext(Dispatchers.IO) { MediaFiles.copyToGallery(appContext, video, isVideo = true) }
            uiModel.update { it.copy(loadingState = null, isVideoSaved = uri != null) }
        }
    }
}

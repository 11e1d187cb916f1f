package app.restyle

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.background.removal.BitmapHandler
import app.function.MediaFiles
import app.network.ApiCallRunner
import app.network.ApiService
import app.remove.base.BackgroundRemovalBase
import common.ErrorType
import ixvelio.app.remove.R
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.RestyleImageResponse
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Restyle screen: loads the styles, sends the picked image with a chosen style to the AI server,
 * shows the result over the original and saves it to the gallery. An interstitial is asked for
 * each restyle (the screen shows it, RESTYLING).
 */
class RestyleViewModel(
    context: Context,
    call: ApiService,
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
) : BackgroundRemovalBase(context, call, bitmapHandler, subscriptionRepository) {

    /** What the screen shows; styleId is the chosen style's id (for the save event). */
    data class UiState(
        @JvmField val isLoading: Boolean = false,
        @JvmField val styles: List<Effect> = emptyList(),
        @JvmField val selectedStyle: Effect? = null,
        @JvmField val styleId: String? = null,
        @JvmField val originalPath: String = "",
        @JvmField val resultPath: String = "",
        @JvmField val loadingMessageResId: Int? = null,
        @JvmField val saveResult: Any? = null,
    )

    /** What the retry of a failed load does. */
    enum class LoadErrorAction { RetryAction }

    private val appContext: Context = context.applicationContext ?: context

    val repository: ApiService = call

    @JvmField
    val mutableUiState = MutableStateFlow(UiState(originalPath = bitmapHandler.getDefaultInputFile().absolutePath))

    @JvmField
    val uiState: MutableStateFlow<UiState> = mutableUiState

    /** True asks the screen for a RESTYLING interstitial. */
    val interstitialRequests = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** False once the interstitial is gone. */
    val interstitialVisible = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** Set when the download choice was already made for this image. */
    @JvmField
    var skipDownloadDialog = false

    init {
        loadStyles()
    }

    fun loadStyles() {
        viewModelScope.launch { EffectsLoader(this@RestyleViewModel).invokeSuspend() }
    }

    fun showLoadError(errorCode: Int, action: LoadErrorAction) {
        mutableUiState.update { it.copy(isLoading = false, loadingMessageResId = null) }
        val type = if (errorCode == ApiCallRunner.NETWORK_ERROR) ErrorType.NETWORK else ErrorType.API
        sendEvent(BackgroundRemovalBase.BaseEvent.Error(type))
    }

    /** Restyles the picked image with [style]; the same style again does nothing. */
    fun selectStyle(style: Effect) {
        if (style == mutableUiState.value.selectedStyle && mutableUiState.value.resultPath.isNotEmpty()) return
        mutableUiState.update {
            it.copy(selectedStyle = style, styleId = style.styleId, isLoading = true, loadingMessageResId = R.string.popup_loading_restyle)
        }
        interstitialRequests.tryEmit(true)
        viewModelScope.launch {
            val file = java.io.File(mutableUiState.value.originalPath)
            val result = ApiCallRunner.call {
                repository.restyleImage(
                    MediaFiles.filePart("image", file),
                    MediaFiles.textPart("style", style.styleId ?: ""),
                    MediaFiles.textPart("options", "{}"),
                )
            }
            when (result) {
                is CustomResult.Success -> {
                    val bitmap = MediaFiles.decodeBase64((result.data as RestyleImageResponse).outputImage)
                    val path = bitmap?.let { withContext(Dispatchers.IO) { MediaFiles.saveToCache(appContext, it, "restyle") } }
                    mutableUiState.update { it.copy(isLoading = false, loadingMessageResId = null, resultPath = path ?: it.resultPath) }
                    if (path == null) sendEvent(BackgroundRemovalBase.BaseEvent.Error(ErrorType.API))
                }
                is CustomResult.Error -> showLoadError(result.errorCode, LoadErrorAction.RetryAction)
            }
        }
    }

    /** Saves the result to the gallery; the screen shows the saved popup. */
    fun saveImage() {
        val path = mutableUiState.value.resultPath
        if (path.isEmpty()) return
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true, loadingMessageResId = R.string.popup_loading_save_image) }
            val saved = withContext(Dispatchers.IO) {
                bitmapHandler.loadBitmap(path)?.let { bitmapHandler.saveImage(it, Bitmap.CompressFormat.JPEG) }
            }
            mutableUiState.update { it.copy(isLoading = false, loadingMessageResId = null, saveResult = saved) }
            if (saved == null) sendEvent(BackgroundRemovalBase.BaseEvent.Error(ErrorType.API))
        }
    }
}

/** Nothing follows the restyle interstitial: the result is already on its way. */
object RestyleAdsCallback : () -> Unit {
    override fun invoke() = Unit
}

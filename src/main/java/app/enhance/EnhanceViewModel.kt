package app.enhance

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import coil.request.ImageRequest
import events.UiEvent
import androidx.lifecycle.viewModelScope
import app.background.removal.BitmapHandler
import app.function.LoadingState
import app.network.ApiService
import app.remove.base.BackgroundRemovalBase
import base.ErrorEvent
import coil.ImageLoader
import coil.imageLoader
import common.ErrorType
import event.EnhanceEvent
import ixvelio.app.remove.network.model.AdditionFaceResponse
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.UploadState

/** The extension in EnhanceImageJob.kt names the view model this way. */
typealias EnhanceImageViewModel = EnhanceViewModel

/**
 * Enhance screen: sends the picked image to the AI server at a zoom factor (2x, 4x or a custom
 * factor), keeps each mode's result, shows the original or the result, lists the faces the server
 * found, and saves the result to the gallery.
 */
class EnhanceViewModel(
    context: Context,
    call: ApiService,
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
) : BackgroundRemovalBase(context, call, bitmapHandler, subscriptionRepository) {

    sealed class EnhanceMode {
        object Original : EnhanceMode()
        data class Preset(val factor: Int) : EnhanceMode()
        object Reset : EnhanceMode()
    }

    data class FaceItem(@JvmField val id: Int, @JvmField val bitmap: Bitmap, @JvmField val isSelected: Boolean)

    data class FaceListState(@JvmField val numFaces: Int = 0, @JvmField val faces: List<FaceItem> = emptyList())

    data class GetEEnhanceDataList(
        val original: String,
        val result: String,
        val upscaleFactor: Int,
        val additionalFaces: List<AdditionFaceResponse>,
    )

    val apiService: ApiService = call
    val imageLoader: ImageLoader = context.imageLoader

    /**
     * Zoom factor sent for a mode (index 0 = original, 1x). The 2x preset asks the server for an
     * enhance at 1x: runEnhanceImage doubles the result itself (upscaleFactor) for images within
     * upscale_max_image_size; every other mode is the factor itself.
     */
    val zoomFactorValues = intArrayOf(1, 1, 1, 3, 4, 5, 6, 7, 8)
    val enhanceCache = mutableMapOf<String, GetEEnhanceDataList>()

    var upscaleFactor = 1
    var additionalFaces: List<AdditionFaceResponse> = emptyList()
    var originalImageUrl: String? = bitmapHandler.getDefaultInputFile().absolutePath
    var resultImageUrl: String? = null
    var enhanceMode: EnhanceMode = EnhanceMode.Preset(2)
    var isEnhanceDone = false
    var selectedFaceIndex = 0
    var selectedModel = 0
    var faceJob: Job? = null
    var faceUploadStarted = false

    /** Gallery copy of the last save (a SaveResult), null until saved. */
    @JvmField
    var savedImageUri: Any? = null

    @JvmField
    val uiState = MutableStateFlow<LoadingState>(LoadingState.Hidden)
    val events = Channel<EnhanceEvent>(Channel.BUFFERED)
    val errorEvents = Channel<ErrorEvent>(Channel.BUFFERED)

    /** The image shown before the slider (the original). */
    val faceUploadFlow = MutableStateFlow<String?>(null)

    /** The image shown after the slider (the result of the current mode, or the original). */
    val resultFlow = MutableStateFlow<String?>(null)

    @JvmField
    val faceListFlow = MutableStateFlow(FaceListState())

    @JvmField
    val loadingFlow = MutableStateFlow(false)

    /** Set after a save; the screen shows the saved popup and clears it. */
    val savedFlow = MutableStateFlow<Any?>(null)

    val hasUnsavedChanges: Boolean
        get() = isEnhanceDone && savedImageUri == null

    /** Runs the enhance of the current mode again (first load, Retry, back from the premium screen). */
    fun loadModels() {
        val mode = enhanceMode
        if (mode is EnhanceMode.Preset) start(mode.factor, true) else updateMode(mode)
    }

    fun selectMode(mode: EnhanceMode) {
        enhanceMode = mode
        when (mode) {
            is EnhanceMode.Preset -> start(mode.factor, false)
            else -> updateMode(mode)
        }
    }

    /** A factor chosen in the custom-upscale dialog; always asks the server again. */
    suspend fun processCustomUpscale(factor: Int) {
        enhanceMode = EnhanceMode.Preset(factor)
        runEnhanceImage(factor.coerceIn(1, zoomFactorValues.size - 1), true)
    }

    private fun start(mode: Int, forceReload: Boolean) {
        modelImageUrl = null
        viewModelScope.launch { runEnhanceImage(mode.coerceIn(1, zoomFactorValues.size - 1), forceReload) }
    }

    /** Publishes the original (Original/Reset) or the current result as the after-image. */
    fun updateMode(mode: EnhanceMode) {
        faceUploadFlow.value = originalImageUrl
        resultFlow.value = if (mode is EnhanceMode.Preset) resultImageUrl ?: originalImageUrl else originalImageUrl
    }

    fun selectModel(index: Int) {
        selectedModel = index
        faceJob?.cancel()
        faceJob = viewModelScope.launch(Dispatchers.IO) { enhanceAdditionalFaces(mapOf(selectedFaceIndex to index)) }
    }

    /**
     * Shows the result with the chosen model of each face pasted over its box: selection maps a
     * face index to a model index (the face's images, "png", in the server's order). A face, box
     * or model the server did not send leaves that face as the result has it.
     */
    suspend fun enhanceAdditionalFaces(selection: Map<Int, Int>) {
        selectedFaceIndex = selection.keys.firstOrNull() ?: 0
        val base = resultImageUrl ?: originalImageUrl ?: return
        val result = bitmapHandler.loadBitmap(base)?.copy(Bitmap.Config.ARGB_8888, true) ?: return
        val canvas = Canvas(result)
        for ((faceIndex, model) in selection) {
            val face = additionalFaces.getOrNull(faceIndex) ?: continue
            val box = face.box?.filterNotNull()?.takeIf { it.size >= 4 } ?: continue
            val url = face.faces?.getOrNull(model) ?: continue
            val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
            val faceImage = (imageLoader.execute(request).drawable as? BitmapDrawable)?.bitmap ?: continue
            val f = upscaleFactor
            canvas.drawBitmap(faceImage, null, Rect(box[0] * f, box[1] * f, (box[0] + box[2]) * f, (box[1] + box[3]) * f), null)
        }
        val path = bitmapHandler.saveBitmap(result) ?: return
        currentCoroutineContext().ensureActive()
        modelImageUrl = path
        resultFlow.value = path
    }

    /** The result with the chosen face models pasted in, once a model is chosen; saves take it. */
    var modelImageUrl: String? = null

    /** The screen's one-shot events (EnhanceSetupEventCollector): processing, no faces, saved. */
    val uiEvents = Channel<UiEvent>(Channel.UNLIMITED)

    init {
        viewModelScope.launch {
            for (event in events) {
                uiEvents.send(
                    when (event) {
                        EnhanceEvent.EnhanceStarted -> UiEvent.ShowProcessing
                        EnhanceEvent.EnhanceFinished -> UiEvent.HideProcessing
                        EnhanceEvent.FirstEnhanceCompleted -> UiEvent.NoFacesDetected
                    }
                )
            }
        }
    }

    fun clearFaces() {
        faceListFlow.value = FaceListState()
    }

    fun onUploadStateChanged(state: UploadState) {
        loadingFlow.value = state == UploadState.Uploading
    }

    /** A failed request: the error dialog, with the retry kept for the Retry button. */
    suspend fun handleError(errorCode: Int, retry: EnhanceRetryAction) {
        val type = if (errorCode == app.network.ApiCallRunner.NETWORK_ERROR) ErrorType.NETWORK else ErrorType.API
        errorEvents.send(ErrorEvent.ApiError(type, null, retry))
    }

    /** Saves the shown result to the gallery. */
    fun saveImage() {
        val path = modelImageUrl ?: resultImageUrl ?: return
        viewModelScope.launch {
            uiState.value = LoadingState.Loading(ixvelio.app.remove.R.string.popup_loading_save_image)
            val saved = withContext(Dispatchers.IO) {
                bitmapHandler.loadBitmap(path)?.let { bitmapHandler.saveImage(it, Bitmap.CompressFormat.JPEG) }
            }
            uiState.value = LoadingState.Hidden
            if (saved != null) {
                savedImageUri = saved
                uiEvents.send(UiEvent.ImageSaved)
            } else {
                sendEvent(BackgroundRemovalBase.BaseEvent.Error(ErrorType.API))
            }
        }
    }
}

/** Retry of a failed enhance for the same mode. */
class EnhanceRetryAction(val mode: Int)

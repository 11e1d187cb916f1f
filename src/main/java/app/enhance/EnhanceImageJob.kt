/*
 * Runs one image-enhance round trip for an EnhanceImageViewModel. It either restores a cached
 * result for the requested mode, or uploads the default input file to the pro or standard enhance
 * endpoint while a performance trace times the call. On success it decodes the first returned
 * image, or falls back to the original, then scales it by an upscale factor, saves it, caches it
 * per mode and publishes it through the view model's flows. When the response lists additional
 * faces, it crops a thumbnail for each face from the saved result and queues the face image URLs
 * with the image loader.
 */
package app.enhance

import analytics.AnalyticsEvent
import android.graphics.Bitmap
import androidx.activity.o_2
import app.function.MediaFiles
import androidx.lifecycle.viewModelScope
import base.ErrorEvent
import common.ErrorType
import app.function.LoadingState
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import app.enhance.EnhanceViewModel.EnhanceMode
import app.enhance.EnhanceViewModel.FaceItem
import app.enhance.EnhanceViewModel.FaceListState
import app.enhance.EnhanceViewModel.GetEEnhanceDataList
import event.EnhanceEvent
import okhttp3.MultipartBody
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.UploadCallback
import network.UploadState
import network.safeApiCall
import premium.isProUser
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.AdditionFaceResponse
import ixvelio.app.remove.network.model.CustomResult
import app.background.removal.BitmapHandler
import app.background.removal.RemoteConfig

/**
 * Runs one enhance request for [mode]; a cached result for the mode is reused unless [forceReload] is set.
 */
internal suspend fun EnhanceImageViewModel.runEnhanceImage(
    mode: Int,
    forceReload: Boolean
) {

    // zoomFactorValues is indexed by mode, and the value is sent as the "zoom_factor" form field.
    val zoomFactor = zoomFactorValues[mode]
    // The cache is keyed by the mode as a string, so mode 2 uses "2". It is written further down
    // only when both the original and result URLs are non-null.
    val cachedResult = enhanceCache[mode.toString()]
    // A cache hit restores the four result fields and finishes without any network call.
    // forceReload skips this branch even when an entry exists.
    if (cachedResult != null && !forceReload) {
        upscaleFactor = cachedResult.upscaleFactor
        additionalFaces = cachedResult.additionalFaces
        originalImageUrl = cachedResult.original
        resultImageUrl = cachedResult.result
        updateMode(enhanceMode)
        uiState.value = LoadingState.Hidden
        events.send(EnhanceEvent.EnhanceFinished)
    } else {
        uiState.value = LoadingState.Loading(R.string.popup_loading_enhancing)
        events.send(EnhanceEvent.EnhanceStarted)
        // Only the trace name depends on pro status. isProUser is checked again inside the call to
        // pick the endpoint.
        val trace: Trace = if (isProUser()) {
            FirebasePerformance.getInstance()
                .newTrace("start_enhance_pro")
        } else {
            FirebasePerformance.getInstance()
                .newTrace("start_enhance_standard")
        }
        trace.start()
        // Forwards the upload start and finish callbacks to onUploadStateChanged, so the UI can
        // follow the upload separately from the loading state.
        val loggingListener = object : UploadCallback {
            override fun onUploadStarted() {
                this@runEnhanceImage.onUploadStateChanged(
                    UploadState.Uploading
                )
            }

            override fun onUploadFinished() {
                this@runEnhanceImage.onUploadStateChanged(
                    UploadState.Uploaded
                )
            }
        }
        // The call result is a CustomResult. Anything other than Success is handled right after
        // the trace stops.
        val response = safeApiCall {
            val isProMode = isProUser()
            val multipartMap = MultipartBody.Part.createFormData(
                "zoom_factor", zoomFactor.toString()
            )
            if (isProMode) {
                apiService.enhanceProImage(
                    multipartMap,
                    o_2.l(
                        bitmapHandler.getDefaultInputFile(),
                        "input_image"
                    ), loggingListener
                )
            } else apiService.enhanceImage(
                multipartMap,
                o_2.l(
                    bitmapHandler.getDefaultInputFile(),
                    "input_image"
                ),
                loggingListener
            )
        }

        // A Success that carries an error message still records 0, so "is_success" is 1 only for
        // an error-free Success.
        trace.putMetric(
            "is_success", if (response is CustomResult.Success && response.data.error.isNullOrEmpty()) {
                1L
            } else 0L
        )
        trace.stop()

        // Only the Error variant reaches handleError, with a retry for the same mode. Any other
        // non-Success result just hides the loading state and returns.
        if (response !is CustomResult.Success) {
            uiState.value = LoadingState.Hidden
            if (response is CustomResult.Error) {
                handleError(
                    response.errorCode,
                    EnhanceRetryAction(mode)
                )
            }
            return
        }

        if (response.data.error.isNullOrEmpty()) {
            val additionalFaces: List<AdditionFaceResponse> = response.data.additionalFaces.orEmpty()
            AnalyticsEvent("EDITOR_ENHANCE_SUCCESS")
                .apply {
                    putParams(
                        androidx.core.os.bundleOf(
                            "face_count" to additionalFaces.size.toString()
                        )
                    )
                }.log()

            // Takes the longer side of the original image, or 0 when its size can't be read, so an
            // unknown size counts as within the limit.
            val originalWidth = bitmapHandler.getImageSize(originalImageUrl.orEmpty())
                ?.let { max(it.first, it.second) } ?: 0
            val maxResolution = RemoteConfig.getFetchConfig().upscaleMaxImageSize ?: 1000
            // For example, mode 2 with an 800x600 original and the default limit of 1000 gives a
            // factor of 2. A 1600x1200 original gives 1, and any other mode always gives 1.
            upscaleFactor = if (originalWidth <= maxResolution && mode == 2) {
                2
            } else 1

            // Null entries are dropped and only the first base64 image is decoded. With no output
            // images, the original file is loaded instead.
            val output = if (response.data.outputImages.orEmpty().filterNotNull().isNotEmpty()) {
                response.data.outputImages.orEmpty().filterNotNull().firstOrNull()?.let {
                    MediaFiles.decodeBase64(
                        it
                    )
                }
            } else {
                bitmapHandler.loadBitmap(originalImageUrl.orEmpty())
            }
            output?.let { bitmap ->
                val scaledBmp = Bitmap.createScaledBitmap(bitmap, bitmap.width * upscaleFactor, bitmap.height * upscaleFactor, true)
                resultImageUrl = bitmapHandler.saveBitmap(scaledBmp)
                // The scaled bitmap is recycled right after saving, so only the saved file carries
                // the result onward.
                scaledBmp.recycle()
                if (resultImageUrl != null && originalImageUrl != null) {
                    enhanceCache[mode.toString()] = GetEEnhanceDataList(
                        original = originalImageUrl.orEmpty(),
                        result = resultImageUrl.orEmpty(),
                        upscaleFactor = upscaleFactor,
                        additionalFaces = response.data.additionalFaces ?: emptyList()
                    )
                }
            }
            // Set even when no bitmap was produced, so the face steps below still see the
            // response's faces.
            this.additionalFaces = response.data.additionalFaces.orEmpty()
            // In Original mode with the first face selected, faceUploadFlow gets the original. If
            // there were no output images but faces exist, a background job enhances the faces
            // with the mapping 0 to 0; otherwise the result URL is published.
            if (enhanceMode == EnhanceMode.Original && selectedFaceIndex == 0) {
                faceUploadFlow.value = originalImageUrl
                if (response.data.outputImages.orEmpty().filterNotNull().isEmpty() && this.additionalFaces.isNotEmpty()) {
                    faceJob = viewModelScope.launch(Dispatchers.IO) {
                        enhanceAdditionalFaces(mapOf(0 to 0))
                    }
                } else {
                    resultFlow.value = resultImageUrl
                }
            } else {
                updateMode(enhanceMode)
            }
        } else {
            // A Success carrying an error text becomes an ApiError event with a retry for the same
            // mode, not a handleError call.
            uiState.value = LoadingState.Hidden
            val errorEvent = ErrorEvent.ApiError(
                errorType = ErrorType.API,
                errorMessage = response.data.error,
                retryHandle = EnhanceRetryAction(mode)
            )
            errorEvents.send(errorEvent)
            return
        }

        if (response.data.additionalFaces.orEmpty().isNotEmpty()) {
            // A missing model count is reported as 0.
            val numFaces = response.data.numOfModels ?: 0
            // If the saved result can't be loaded, the run is marked finished and done without
            // publishing a face list.
            val normalBmp = bitmapHandler.loadBitmap(resultImageUrl ?: "") ?: run {
                uiState.value = LoadingState.Hidden
                events.send(EnhanceEvent.EnhanceFinished)
                loadingFlow.value = false
                isEnhanceDone = true
                return
            }
            // Faces without an id are skipped.
            val faces = this.additionalFaces.mapNotNull { face ->
                val faceId = face.faceId ?: return@mapNotNull null
                val box = face.box?.filterNotNull() ?: emptyList()
                // The box is used as x, y, width and height in result pixels, scaled by
                // upscaleFactor. For example, a box of [10, 20, 50, 60] with factor 2 crops
                // 100x120 at (20, 40).
                val croppedBmp = Bitmap.createBitmap(
                    normalBmp,
                    box[0] * upscaleFactor,
                    box[1] * upscaleFactor,
                    box[2] * upscaleFactor,
                    box[3] * upscaleFactor,
                )
                // Each crop is resized to a square whose side comes from the additional_face_size
                // dimension.
                val resizeBmp: Bitmap = Bitmap.createScaledBitmap(
                    croppedBmp,
                    BitmapHandler.appContext().resources.getDimensionPixelSize(R.dimen.additional_face_size),
                    BitmapHandler.appContext().resources.getDimensionPixelSize(R.dimen.additional_face_size),
                    true
                )
                // A face is marked selected when it has a non-empty faces list.
                FaceItem(
                    id = faceId,
                    bitmap = resizeBmp,
                    isSelected = !face.faces.isNullOrEmpty()
                )
            }
            // The source bitmap is recycled only after every crop has been made from it.
            normalBmp.recycle()
            faceListFlow.value = (FaceListState(
                numFaces = numFaces,
                faces = faces
            ))
            // Loads the images of every additional face through the image loader.
            runBlocking {
                // Every face URL from all faces is flattened into one list. runBlocking waits
                // until each launched block has enqueued its request; it does not wait for the
                // images to load.
                this@runEnhanceImage.additionalFaces.map { it.faces.orEmpty() }.flatten().forEachIndexed { _, url ->
                    launch(Dispatchers.IO) {
                        val request = coil.request.ImageRequest.Builder(context).apply {
                            data(url)
                            allowHardware(false)
                            memoryCachePolicy(coil.request.CachePolicy.ENABLED)
                        }.build()
                        imageLoader.enqueue(request)
                    }
                }
            }
            uiState.value = LoadingState.Hidden
            events.send(EnhanceEvent.EnhanceFinished)
        } else {
            uiState.value = LoadingState.Hidden
            // FirstEnhanceCompleted is sent only while faceUploadStarted is false, and the flag is
            // then set, so later runs skip it.
            if (!faceUploadStarted) {
                events.send(EnhanceEvent.FirstEnhanceCompleted)
            }
            events.send(EnhanceEvent.EnhanceFinished)
            faceUploadStarted = true
        }
        // Reached from both success branches; every error path returns before this point.
        loadingFlow.value = false
        isEnhanceDone = true
    }
}

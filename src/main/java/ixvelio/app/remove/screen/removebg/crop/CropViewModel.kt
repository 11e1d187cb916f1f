package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.background.removal.BackgroundRepository
import app.background.removal.BitmapHandler
import common.ErrorType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import vl.ErrorEvent
import vl.UiEvent

/**
 * Crop step: holds the image and mask paths, the ratio presets and, once cropped, both bitmaps cut
 * to the chosen rect for RemoveBackgroundViewModel.setImages.
 */
class CropViewModel(
    @JvmField val bitmapHandler: BitmapHandler,
    @JvmField val repository: BackgroundRepository,
) : ViewModel() {

    @JvmField
    var bitmapPath: String? = null

    @JvmField
    var maskPath: String? = null

    @JvmField
    val imageUri = MutableStateFlow<Uri?>(null)

    /** imageUri under the name the collector reads. */
    val uriFlow: MutableStateFlow<Uri?> get() = imageUri

    /** A message to show while working (0 = none). */
    data class ResultInfo(val messageRes: Int)

    data class State(
        val ratios: List<Ratio> = Ratio.defaults,
        val result: ResultInfo? = null,
        val bitmap: Bitmap? = null,
        val resultBitmap: Bitmap? = null,
        val resultName: String? = null,
        val resultPath: String? = null,
        val shouldSave: Boolean = false,
    )

    val stateFlow = MutableStateFlow(State())

    val errorFlow = MutableSharedFlow<ErrorEvent>(extraBufferCapacity = 1)

    sealed class Event : UiEvent {
        /** A crop by rect that can be retried. */
        class Cropped(@JvmField val rect: Rect) : Event()
    }

    /** Crops image and mask to rect and publishes them; on failure emits a retryable error. */
    suspend fun crop(rect: Rect) {
        val imagePath = bitmapPath
        val mask = maskPath
        stateFlow.value = stateFlow.value.copy(result = ResultInfo(0))
        val image = imagePath?.let { repository.getBitmapFromFilePath(it) }
        val maskBitmap = mask?.let { repository.getBitmapFromFilePath(it) }
        val croppedImage = image?.let { repository.cropBitmapByRect(it, rect) }
        val croppedMask = maskBitmap?.let { repository.cropBitmapByRect(it, rect) }
        if (croppedImage == null || croppedMask == null) {
            stateFlow.value = stateFlow.value.copy(result = null)
            errorFlow.tryEmit(ErrorEvent.Failure(Event.Cropped(rect), ErrorType.API, "Crop failed"))
            return
        }
        val imageOut = repository.saveBitmapToTempFile(croppedImage, "crop_image_${System.currentTimeMillis()}")
        val maskOut = repository.saveBitmapToTempFile(croppedMask, "crop_mask_${System.currentTimeMillis()}")
        stateFlow.value = stateFlow.value.copy(
            result = null, bitmap = croppedImage, resultBitmap = croppedMask,
            resultName = imageOut, resultPath = maskOut, shouldSave = false,
        )
    }
}

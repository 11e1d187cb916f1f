package editor

import android.graphics.Bitmap
import android.graphics.Rect
import save.SaveResult

/** Kotlin copy() of the Java MainEditorUiModel; keeps isBackgroundProcessingRunning unless given. */
fun MainEditorUiModel.copy(
    editingBitmap: Bitmap? = this.editingBitmap,
    maskBitmap: Bitmap? = this.maskBitmap,
    cropRect: Rect? = this.cropRect,
    editingBitmapPath: String? = this.editingBitmapPath,
    maskBitmapPath: String? = this.maskBitmapPath,
    brushMode: BrushMode = this.brushMode,
    saveImageResult: SaveResult? = this.saveImageResult,
    shouldShowSaveImagePopup: Boolean = this.shouldShowSaveImagePopup,
    isBackgroundProcessingRunning: Boolean = this.isBackgroundProcessingRunning,
): MainEditorUiModel =
    MainEditorUiModel(
        editingBitmap, maskBitmap, cropRect, editingBitmapPath, maskBitmapPath, brushMode,
        saveImageResult, shouldShowSaveImagePopup,
    ).also { it.isBackgroundProcessingRunning = isBackgroundProcessingRunning }

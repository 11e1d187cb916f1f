/*
 * Turns the user's drawing into the crop result. With a crop rectangle and an image path, it
 * merges the drawing into the original image through combineMask. Otherwise it saves the drawing
 * alone. The temp-file path goes to _cropResultPath.
 */
package editor

import android.graphics.Bitmap
import kotlinx.coroutines.flow.update

internal suspend fun cropActionJob(
    viewModel: RemoveBackgroundEditorViewModel,
    drawingBitmap: Bitmap
) {
    viewModel.beginSaving()

    val cropRect = viewModel._editorState.value.cropRect
    val imagePath = viewModel.currentImagePath
    val repo = viewModel.removeBackgroundRepository

    if (cropRect == null || imagePath == null) {
        val tempPath = repo.saveBitmapToTempFile(drawingBitmap, "")
        viewModel._cropResultPath.update { tempPath }
        drawingBitmap.recycle()
        viewModel.clearSaveState()
        return
    }

    val originalBitmap = repo.getBitmapFromFilePath(imagePath)
    // If either bitmap step fails, no result path is published, but the held bitmaps are still
    // recycled and the save state is cleared.
    if (originalBitmap == null) {
        drawingBitmap.recycle()
        viewModel.clearSaveState()
        return
    }

    val combined = repo.combineMask(originalBitmap, drawingBitmap, cropRect)

    if (combined == null) {
        originalBitmap.recycle()
        drawingBitmap.recycle()
        viewModel.clearSaveState()
        return
    }

    val tempPath = repo.saveBitmapToTempFile(combined, "")
    viewModel._cropResultPath.update { tempPath }
    combined.recycle()
    originalBitmap.recycle()
    drawingBitmap.recycle()
    viewModel.clearSaveState()
}

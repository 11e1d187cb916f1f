/*
 * Cuts the editing bitmap through the mask with removeBackground, saves the result to a temp file
 * and publishes its path in _resultPath, keeping the save state set from start to end.
 */
package editor

import android.graphics.Bitmap
import kotlinx.coroutines.flow.update

internal suspend fun generateEditBitmapJob(
    viewModel: RemoveBackgroundEditorViewModel,
    maskBitmap: Bitmap
) {
    // Get current editing bitmap (original)
    val source = viewModel._editorState.value.editingBitmap ?: return

    viewModel.beginSaving()

    // Combine mask with source bitmap
    val result = viewModel.removeBackgroundRepository.removeBackground(source, maskBitmap)

    // On failure, showLoadingFor emits an error after 1400 ms whose retry carries Idle.
    if (result == null) {
        viewModel.clearSaveState()
        viewModel.showLoadingFor(1400, state = RemoveBackgroundEditorViewModel.EditorState.Idle)
        return
    }

    // Save to temp file
    val tempPath = viewModel.removeBackgroundRepository.saveBitmapToTempFile(result, "")

    viewModel._resultPath.update { tempPath }

    maskBitmap.recycle()
    result.recycle()
    viewModel.clearSaveState()
}

package app.quarovik

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.collectLatest

class ImageResultStateCollector(
    private val fragment: QuaroVikFragment,
) {
    suspend fun collectUiState() {
        // collectLatest cancels the handling of the previous state when a new one arrives, so only
        // the newest state is drawn.
        fragment.viewModel.uiState.collectLatest { state ->
            val result = state.result

            // Show result if available, otherwise show captured image
            val imageToShow = result?.imageResultUrl
                ?.takeIf { it.isNotEmpty() } ?: state.capturedImageUrl
            fragment.showResultImage(imageToShow)

            // Show compare button only when a result image exists
            fragment.requireBinding().btnCompare.isVisible =
                !(result?.imageResultUrl).isNullOrEmpty()

            val stack = state.history
            fragment.requireBinding().btnUndo.isVisible = stack.size > 1
            // Undo is enabled only when the current result comes after the first history entry;
            // indexOf returns -1 when the result is not in history.
            fragment.requireBinding().btnUndo.isEnabled =
                stack.indexOf(result) > 0

            fragment.requireBinding().btnRedo.isVisible = stack.size > 1
            fragment.requireBinding().btnRedo.isEnabled =
                stack.indexOf(result) < stack.size - 1
        }
    }
}

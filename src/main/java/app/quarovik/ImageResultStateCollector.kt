/*
 * Keeps the result screen's image and buttons in step with the view model's UI state. start runs
 * the collection in the fragment's view-lifecycle scope, and each state picks the image to show
 * and sets the compare, undo and redo buttons from where the selected result sits in the results
 * list.
 */
package app.quarovik

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.collectLatest; import androidx.lifecycle.lifecycleScope; import kotlinx.coroutines.launch

class ImageResultStateCollector(
    private val fragment: QuaroVikFragment,
) {
    /** Collects while the fragment's view exists. */
    fun start() {
        fragment.viewLifecycleOwner.lifecycleScope.launch { collectUiState() }
    }

    suspend fun collectUiState() {
        (fragment.viewModel.value as QuaroVikViewModel).uiState.collectLatest { state ->
            val result = state.selected

            // Show result if available, otherwise show captured image
            val imageToShow = result?.animeImagePath
                ?.takeIf { it.isNotEmpty() } ?: state.imagePath
            fragment.showResultImage(imageToShow)

            // Show compare button only when a result image exists
            fragment.requireBinding().btnCompare.isVisible =
                !(result?.animeImagePath).isNullOrEmpty()

            // indexOf gives -1 for a null or missing selection, which disables both buttons; with
            // three results, index 0 enables only redo and index 2 enables only undo.
            val stack = state.results
            fragment.requireBinding().btnUndo.isVisible = stack.size > 1
            fragment.requireBinding().btnUndo.isEnabled =
                stack.indexOf(result) > 0

            fragment.requireBinding().btnRedo.isVisible = stack.size > 1
            fragment.requireBinding().btnRedo.isEnabled =
                stack.indexOf(result) in 0 until stack.size - 1
        }
    }
}

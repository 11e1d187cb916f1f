/*
 * Mirrors each emitted editor state into the toolbar, object overlay and buttons; the collect call
 * keeps suspending until the calling coroutine is cancelled.
 */
package editor.callbacks

import androidx.lifecycle.q0_2
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

internal suspend fun RemoveObjectActivity.observeData() {
    viewModel.editorState.collect { state ->
        binding.editorToolbar.setStatus(state.status)

        when (state.status) {
            // Status 4 empties the overlay, while any other status with a null suggestion leaves
            // the last objects shown.
            4 -> binding.objectsOverlay.setObjects(listOf())
            else -> state.suggestedObject?.let { binding.objectsOverlay.setObjects(it) }
        }

        updateButtons()
    }
}

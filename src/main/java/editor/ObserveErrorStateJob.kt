package editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

// Passes every error of the editor view model to handleError
internal suspend fun RemoveBackgroundMainEditorFragment.observeEditorErrorState() {
    // collectLatest cancels a running handleError when a newer error arrives.
    editorViewModel.errorFlow.collectLatest(::handleError)
}

package editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

// Passes every error of the main view model to handleError
internal suspend fun RemoveBackgroundMainEditorFragment.observeErrorState() {
    // collectLatest cancels a running handleError when a newer error arrives.
    mainViewModel.errorFlow.collectLatest(::handleError)
}

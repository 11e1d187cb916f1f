package app.remove.dialog

import analytics.logEvent
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundUiModel
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The edit-background screen's redo (the default kind of MultiClickListener2): the top of the redo
 * stack goes back onto the undo stack and its background, opacity and blur become the state again.
 */
object EditBackgroundRedo {
    @JvmStatic
    fun redo(fragment: EditBackgroundFragment) {
        val viewModel = fragment.viewModel
        // With an empty redo stack the click only logs the event.
        if (viewModel.redoStack.isNotEmpty()) {
            viewModel.undoStack.add(viewModel.redoStack.pop())
            val history = viewModel.undoStack.peek()
            val state = viewModel.state
            // Retried until the compare-and-set wins, so a concurrent update is not lost.
            while (true) {
                val current = state.value
                // The tab of the restored background's type, or the first tab when it is gone.
                val index = current.backgroundTypes?.indexOf(history.selectedItemId?.first) ?: -1
                val restored = EditBackgroundUiModel.`copy$default`(
                    current, null, null, if (index != -1) index else 0,
                    history.selectedItemId, history.opacity, history.blur, null, null, false, 451,
                )
                if (state.compareAndSet(current, restored)) break
            }
        }
        logEvent("REMOVEBG_EDITBG_CLICK_REDO")
    }

    /** The view model's ui state (for the Java undo listener, whatever form the property takes). */
    @JvmStatic
    fun state(viewModel: EditBackgroundViewModel): MutableStateFlow<EditBackgroundUiModel> = viewModel.state
}

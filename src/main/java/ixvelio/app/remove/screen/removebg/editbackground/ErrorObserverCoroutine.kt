/*
 * Watches the edit fragment's view model for error events and, for each ErrorState.Show, asks the
 * hosting BaseActivity to show an error dialog whose dismissal goes to DismissDialogHandler.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import base.ErrorState
import kotlinx.coroutines.flow.collectLatest
import app.remove.base.BaseActivity

suspend fun EditBackgroundFragment.observeErrors() {
    viewModel.errorState.collectLatest { event ->
        handleError(event)
    }
}

private fun EditBackgroundFragment.handleError(event: ErrorState) {
    // Other ErrorState kinds are ignored, and nothing is shown when the fragment's activity is not
    // a BaseActivity.
    if (event is ErrorState.Show) {
        (activity as? BaseActivity)?.showErrorDialog(
            errorType = event.type,
            message = event.message,
            onDismiss = DismissDialogHandler(this, event)::invoke
        )
    }
}

/** Runs observeErrors for the fragment's view. */
class ErrorObserverCoroutine(private val fragment: EditBackgroundFragment, continuation: Any?) : launcher.ViewCollector {
    override suspend fun collect() = fragment.observeErrors()
}

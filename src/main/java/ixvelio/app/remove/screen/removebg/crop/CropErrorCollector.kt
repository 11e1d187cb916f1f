/*
 * Collects the edit view model's error events while the fragment's view exists and shows failures
 * in an error dialog on the hosting BaseActivity.
 */
package ixvelio.app.remove.screen.removebg.crop

import androidx.lifecycle.lifecycleScope
import app.remove.base.BaseActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import vl.ErrorEvent as ErrorState

internal fun CropImageFragment.collectCropErrors() {
	viewLifecycleOwner.lifecycleScope.launch {
		getEditViewModel().errorFlow.collectLatest { event ->
			handleError(event)
		}
	}
}

private fun CropImageFragment.handleError(event: ErrorState) {
	// Other event kinds are ignored; dismissing the dialog passes it to CropResultHandler.
	if (event is ErrorState.Failure) {
		(activity as? BaseActivity)?.showErrorDialog(
			errorType = event.type,
			message = event.message,
			onDismiss = { dialog -> CropResultHandler(this, event).invoke(dialog) }
		)
	}
}

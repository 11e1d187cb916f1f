package ixvelio.app.remove.screen.removebg.crop

import androidx.lifecycle.lifecycleScope
import app.remove.base.BaseActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.base.ErrorState

internal fun CropImageFragment.collectCropErrors() {
	lifecycleScope.launch {
		editViewModel.errorFlow.collectLatest { event ->
			handleError(event)
		}
	}
}

private fun CropImageFragment.handleError(event: ErrorState) {
	// Only ShowError events produce a dialog, and only when the host activity is a BaseActivity;
	// everything else is dropped.
	if (event is ErrorState.ShowError) {
		(activity as? BaseActivity)?.showErrorDialog(
			errorType = event.type,
			errorMessage = event.message,
			onResult = CropResultHandler(this, event)
		)
	}
}

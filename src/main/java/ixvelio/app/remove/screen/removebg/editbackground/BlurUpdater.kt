package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private suspend fun EditBackgroundViewModel.setBlur(blurValue: Float) {
    // Waits 100 ms first; cancelling the caller during the wait skips the update.
    delay(100)
    state.update { state ->
        state.copy(blur = blurValue)
    }
}

/** Sets the blur after a short pause, so only the latest slider value is applied. */
internal suspend fun BlurUpdater(viewModel: EditBackgroundViewModel, blurValue: Float) = viewModel.setBlur(blurValue)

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

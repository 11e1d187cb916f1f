/*
 * Decodes the default bitmap source on the IO dispatcher and stores it as editBitmap in the view
 * model's UI state, or sets hasError when decoding throws.
 */
package ixvelio.app.remove.screen.skywizard

import app.background.removal.BitmapHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class InitBitmapCoroutine(private val viewModel: SkyWizardViewModel) {

    suspend fun run() {
        // runCatching turns any exception from decoding into a failed Result, so run does not
        // rethrow it.
        val result = runCatching {
            withContext(Dispatchers.IO) {
                BitmapHandler.decodeBitmap(BitmapHandler.defaultBitmapSource())
            }
        }
        result.onSuccess { bitmap ->
            viewModel.uiState.update { it.copy(editBitmap = bitmap) }
        }
        if (result.isFailure) {
            viewModel.uiState.update { it.copy(hasError = true) }
            // After flagging the error, run suspends a further 1500 ms, so a caller awaiting run
            // resumes only after that pause; hasError is not cleared here.
            delay(ERROR_DISMISS_DELAY_MS.toLong())
        }
    }

    private companion object {
        private const val ERROR_DISMISS_DELAY_MS = 1500
    }
}

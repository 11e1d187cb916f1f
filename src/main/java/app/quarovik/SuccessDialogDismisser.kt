/*
 * Waits three seconds in the calling coroutine, then dismisses the given dialog.
 */
package app.quarovik

import kotlinx.coroutines.delay

class SuccessDialogDismisser(private val dialog: SaveImageSuccessDialogFragment) {
    suspend fun dismissAfterDelay() {
        delay(3000L)
        dialog.dismiss()
    }
}

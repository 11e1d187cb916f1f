/*
 * Shrinks a drawable's bitmap to one pixel on the IO dispatcher and stores that pixel's color as
 * averageColor in the view model's UI state.
 */
package ixvelio.app.remove.screen.skywizard

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class AverageColorCoroutine(
    private val viewModel: SkyWizardViewModel,
    private val drawable: Drawable,
) {

    suspend fun run() {
        // The cast throws ClassCastException for any drawable that is not a BitmapDrawable, so
        // callers must pass one.
        val bitmap = (drawable as BitmapDrawable).bitmap
        val intValue = withContext(Dispatchers.IO) {
            // Scaling down to a single pixel averages the colors of the whole bitmap
            Bitmap.createScaledBitmap(bitmap, 1, 1, true).getPixel(0, 0)
        }
        // update retries the copy against the latest state, so other fields changed concurrently
        // are kept.
        viewModel.uiState.update { it.copy(averageColor = intValue) }
    }
}

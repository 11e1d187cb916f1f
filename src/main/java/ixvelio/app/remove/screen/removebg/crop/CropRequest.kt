package ixvelio.app.remove.screen.removebg.crop

import android.graphics.Rect
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The crop job, CropViewModel.crop(rect), as the suspend block that the Java click listeners
 * launch on the view model's scope. The continuation argument of the Java call form is unused.
 */
class CropRequest(
    private val rect: Rect,
    private val viewModel: CropViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.crop(rect)
    }
}

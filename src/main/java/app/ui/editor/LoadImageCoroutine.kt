package app.ui.editor

import coil.load
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume

/**
 * Loads the after image into the target's image view, then shows the slider with the split at
 * the seekbar's current progress.
 */
class LoadImageCoroutine(
    private val target: SliderImageTarget<*>,
    private val path: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loaded = suspendCancellableCoroutine { continuation ->
            target.imageView.load(File(path)) {
                listener(
                    onSuccess = { _, _ -> if (continuation.isActive) continuation.resume(true) },
                    onError = { _, _ -> if (continuation.isActive) continuation.resume(false) },
                    onCancel = { if (continuation.isActive) continuation.resume(false) },
                )
            }
        }
        if (loaded) {
            target.listener.showSlider()
            target.listener.updateClipForProgress(target.seekbar.progress)
        }
    }
}

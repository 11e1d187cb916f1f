package app.background.removal

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

internal class BitmapTargetCallback(continuation: kotlinx.coroutines.CancellableContinuation<Bitmap>) :
    coil.target.Target {
    val continuation: kotlinx.coroutines.CancellableContinuation<Bitmap> = continuation

    override fun onStart(drawable: Drawable?) {
        // Do nothing
    }

    override fun onSuccess(drawable: Drawable) {
        // A drawable that is not a BitmapDrawable throws here. The copy is a separate immutable
        // ARGB_8888 bitmap, not the drawable's own.
        val bitmap = ( drawable as BitmapDrawable ).bitmap.copy( Bitmap.Config.ARGB_8888 , true )

        // Resume with the copied bitmap
        continuation.resumeWith( Result.success(bitmap) )
    }

    override fun onError(drawable: Drawable?) {
        // A failed load resumes with an exception, so the waiting job does not hang
        if (continuation.isActive) continuation.resumeWith(Result.failure(IllegalStateException("Image load failed")))
    }
}

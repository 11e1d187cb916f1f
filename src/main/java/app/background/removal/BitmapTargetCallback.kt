package app.background.removal

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

internal class BitmapTargetCallback(continuation: kotlinx.coroutines.m_2<Bitmap>) :
    y4.a_2 {
    val continuation: kotlinx.coroutines.l_2<Bitmap> = continuation

    override fun h(drawable: Drawable?) {
        // Do nothing
    }

    override fun g(drawable: Drawable?) {
        // A drawable that is not a BitmapDrawable throws here. The copy is a separate immutable
        // ARGB_8888 bitmap, not the drawable's own.
        val bitmap = ( drawable as BitmapDrawable ).bitmap.copy( Bitmap.Config.ARGB_8888 , false )

        // Resume with the copied bitmap
        continuation.h( bitmap )
    }

    override fun i(drawable: Drawable?) {
        // Do nothing
    }
}

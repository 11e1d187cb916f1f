package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** ContextCompat's drawable look-up under the shrunk build's name (lock: ContextCompat's own lock object, unused). */
public final class ContextResources {
    public static final Object lock = new Object();

    private ContextResources() {
    }

    public static final class DrawableLoader {
        private DrawableLoader() {
        }

        public static Drawable getDrawable(Context context, int resId) {
            return ContextCompat.getDrawable(context, resId);
        }
    }
}

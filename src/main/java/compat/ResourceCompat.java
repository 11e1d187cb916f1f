/*
 * Exposes ContextCompat.getDrawable through a static nested holder, with private constructors so
 * neither class can be instantiated.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** ContextCompat's drawable look-up under the shrunk build's name. */
public final class ResourceCompat {
    private ResourceCompat() {
    }

    public static final class Drawables {
        private Drawables() {
        }

        public static Drawable getDrawable(Context context, int resId) {
            return ContextCompat.getDrawable(context, resId);
        }
    }
}

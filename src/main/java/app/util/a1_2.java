package app.util;

import android.content.Context;

/** Coil's app-wide image loader (coil.Coil.imageLoader) under the shrunk build's name. */
public final class a1_2 {
    private a1_2() {
    }

    public static coil.ImageLoader v(Context context) {
        return coil.Coil.imageLoader(context);
    }
}

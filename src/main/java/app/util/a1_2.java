package app.util;

import android.content.Context;

/** Coil's app-wide image loader (coil.Coil.imageLoader) under the shrunk build's name. */
public final class a1_2 {
    private a1_2() {
    }

    public static m4.f_2 v(Context context) {
        return new m4.f_2(coil.Coil.imageLoader(context));
    }
}

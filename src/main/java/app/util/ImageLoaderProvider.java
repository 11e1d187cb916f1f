package app.util;

import android.content.Context;

/** Coil's singleton image loader (coil.Coil.imageLoader) under the shrunk build's name. */
public final class ImageLoaderProvider {
    private ImageLoaderProvider() {
    }

    public static ImageLoader imageLoader(Context context) {
        return new ImageLoader(coil.Coil.imageLoader(context));
    }
}

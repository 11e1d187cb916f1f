package app.util;

import w4.ImageRequest;

/** Coil's ImageLoader under the shrunk build's name: enqueue runs the request. */
public final class ImageLoader {
    public final coil.ImageLoader loader;

    public ImageLoader(coil.ImageLoader loader) {
        this.loader = loader;
    }

    public final void enqueue(ImageRequest request) {
        loader.enqueue(request.request);
    }
}

package m4;

import coil.ImageLoader;
import coil.request.Disposable;

/** A Coil ImageLoader under the shrunk build's name: c(request) = enqueue(request). */
public final class f_2 {
    public final ImageLoader loader;

    public f_2(ImageLoader loader) {
        this.loader = loader;
    }

    public Disposable c(coil.request.ImageRequest request) {
        return loader.enqueue(request);
    }
}

package w4;

import android.content.Context;
import android.widget.ImageView;

import coil.request.ImageRequest;

/** A Coil ImageRequest under the shrunk build's name; a_2 is its builder (c = data, b = target, a = build). */
public final class g_2 {
    public final ImageRequest request;

    public g_2(ImageRequest request) {
        this.request = request;
    }

    public static final class a_2 {
        private final ImageRequest.Builder builder;
        public Object c;

        public a_2(Context context) {
            this.builder = new ImageRequest.Builder(context);
        }

        public a_2 b(ImageView imageView) {
            builder.target(imageView);
            return this;
        }

        public g_2 a() {
            return new g_2(builder.data(c).build());
        }
    }
}

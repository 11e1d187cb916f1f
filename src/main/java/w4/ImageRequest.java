package w4;

import android.content.Context;
import android.widget.ImageView;

/** coil.request.ImageRequest under the shrunk build's name, with its builder (data, target, build). */
public final class ImageRequest {
    public final coil.request.ImageRequest request;

    private ImageRequest(coil.request.ImageRequest request) {
        this.request = request;
    }

    public static final class ImageRequestBuilder {
        private final Context context;
        public Object data;
        private ImageView target;

        public ImageRequestBuilder(Context context) {
            this.context = context;
        }

        public final ImageRequestBuilder target(ImageView imageView) {
            this.target = imageView;
            return this;
        }

        public final ImageRequest build() {
            coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(context).data(data);
            if (target != null) {
                builder.target(target);
            }
            return new ImageRequest(builder.build());
        }
    }
}

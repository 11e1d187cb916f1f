/*
 * Binds a video player item by looking up its thumbnail, thumbnail background and media3
 * PlayerView by id. bind checks each lookup in turn and builds the holder only when all three are
 * found; otherwise it throws, naming the first missing id.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.google.protobuf.j1_2;

import ixvelio.app.remove.R;

/** Holds the views of a video player item. */
public final class VideoPlayerBinding {
    public final ImageView thumbnail;
    public final View thumbnailBackground;
    public final PlayerView videoView;

    public VideoPlayerBinding(ImageView thumbnail, View thumbnailBackground, PlayerView videoView) {
        this.thumbnail = thumbnail;
        this.thumbnailBackground = thumbnailBackground;
        this.videoView = videoView;
    }

    public static VideoPlayerBinding bind(View view) {
        // Tracks the view currently being looked up so a missing one can be reported.
        int id = R.id.thumbnail;
        // Each later lookup runs only if the one before it returned non-null, so at most one
        // missing id is ever reported.
        ImageView thumbnail = (ImageView) j1_2.f(R.id.thumbnail, view);
        if (thumbnail != null) {
            id = R.id.thumbnail_background;
            View thumbnailBackground = j1_2.f(R.id.thumbnail_background, view);
            if (thumbnailBackground != null) {
                id = R.id.videoView;
                PlayerView videoView = (PlayerView) j1_2.f(R.id.videoView, view);
                if (videoView != null) {
                    // The cast requires the bound view to be a ConstraintLayout; any other root
                    // throws ClassCastException here.
                    ConstraintLayout rootView = (ConstraintLayout) view;
                    return new VideoPlayerBinding(thumbnail, thumbnailBackground, videoView);
                }
            }
        }
        // Because id is updated before each lookup, this names the lookup that failed, for example
        // package:id/videoView when only the PlayerView is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the views of the anime result layout, each looked up by id once when the layout is
 * inflated, so the screen reads fields instead of searching the view tree on each use. inflate is
 * the only way in: it builds a parentless view tree and hands its root to the private constructor,
 * which fills every field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ixvelio.app.remove.R;

/** Binding of layout/activity_anime_result (QuaroVikActivity). */
public final class ActivityAnimeResultBinding {
    private final View root;
    public final TextView subtitle;
    public final ImageView refresh;
    public final ImageView imgBack;
    public final View layoutResultModels;
    public final TextView imageOnly;
    public final TextView videoEffect;
    public final ShareRowBinding layoutQuaroVikShare;
    public final Button btnRetry;
    public final View blockView;
    public final View anchor;
    public final FrameLayout mediaContainer;

    private ActivityAnimeResultBinding(View root) {
        this.root = root;
        this.subtitle = root.findViewById(R.id.subtitle);
        this.refresh = root.findViewById(R.id.refresh);
        this.imgBack = root.findViewById(R.id.imgBack);
        this.layoutResultModels = root.findViewById(R.id.layoutResultModels);
        this.imageOnly = root.findViewById(R.id.imageOnly);
        this.videoEffect = root.findViewById(R.id.videoEffect);
        // The share row is an included layout with its own binding built from that included root.
        // ShareRowBinding.bind casts the view to LinearLayout, so a different root type under this
        // id fails here, at inflate time.
        this.layoutQuaroVikShare = ShareRowBinding.bind(root.findViewById(R.id.layoutQuaroVikShare));
        this.btnRetry = root.findViewById(R.id.btnRetry);
        this.blockView = root.findViewById(R.id.blockView);
        this.anchor = root.findViewById(R.id.anchor);
        this.mediaContainer = root.findViewById(R.id.media_container);
    }

    public View getRoot() {
        return root;
    }

    public static ActivityAnimeResultBinding inflate(LayoutInflater inflater) {
        // A null parent with attach set to false returns the layout's own root unattached, and the
        // caller must place it.
        return new ActivityAnimeResultBinding(inflater.inflate(R.layout.activity_anime_result, null, false));
    }
}

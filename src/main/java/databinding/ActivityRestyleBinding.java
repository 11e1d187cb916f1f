/*
 * Holds the views of the restyle layout, each looked up by id once when inflate builds the
 * parentless tree and passes its root to the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.otaliastudios.zoom.ZoomImageView;

import ixvelio.app.remove.R;

/** Binding of layout/activity_restyle (RestyleActivity). titleText is the save action. */
public final class ActivityRestyleBinding {
    private final View root;
    public final ImageView imgBack;
    /**
     * A zoomable image view, so the picture on it can be pinched and panned without extra
     * handling.
     */
    public final ZoomImageView vSnapPad;
    public final TextView titleText;
    public final ImageButton btnCompare;
    public final EpoxyRecyclerView listView;
    public final View blockView;

    private ActivityRestyleBinding(View root) {
        this.root = root;
        this.imgBack = root.findViewById(R.id.imgBack);
        this.vSnapPad = root.findViewById(R.id.vSnapPad);
        this.titleText = root.findViewById(R.id.titleText);
        this.btnCompare = root.findViewById(R.id.btnCompare);
        this.listView = root.findViewById(R.id.listView);
        this.blockView = root.findViewById(R.id.blockView);
    }

    public View getRoot() {
        return root;
    }

    public static ActivityRestyleBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false returns the layout's root unattached. The caller must
        // place it, for example with setContentView, before any of these views show.
        return new ActivityRestyleBinding(inflater.inflate(R.layout.activity_restyle, null, false));
    }
}

/*
 * Holds the announcement dialog's views in final fields, each set once by the constructor. There
 * is no getRoot or inflate, so callers read root directly.
 */
package binding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/** View binding of remove_bg_announcement_dialog.xml (root and rootLayout are the same view). */
public final class LayoutBindingBgAnnouncement {
    public final ConstraintLayout root;
    public final ConstraintLayout rootLayout;
    public final ImageButton ibClose;
    public final LottieAnimationView layoutImage;
    public final TextView tvMessage;

    /**
     * root and rootLayout are separate parameters, so it is up to the caller to pass the same
     * ConstraintLayout to both.
     */
    public LayoutBindingBgAnnouncement(ConstraintLayout root, ConstraintLayout rootLayout, ImageButton ibClose,
            LottieAnimationView layoutImage, TextView tvMessage) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.ibClose = ibClose;
        this.layoutImage = layoutImage;
        this.tvMessage = tvMessage;
    }
}

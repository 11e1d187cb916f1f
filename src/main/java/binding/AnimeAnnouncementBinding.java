/*
 * Holds the views of the announcement dialog's layout exactly as passed to the constructor, which
 * does no lookups or checks.
 */
package binding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/** View binding of anime_announcement_dialog.xml (root and container are the same view). */
public final class AnimeAnnouncementBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final ImageButton ibClose;
    /**
     * layoutImage is a LottieAnimationView, which extends ImageView, so both Lottie animation
     * calls and plain ImageView calls apply to it.
     */
    public final LottieAnimationView layoutImage;
    public final TextView tvMessage;

    public AnimeAnnouncementBinding(ConstraintLayout root, ConstraintLayout container, ImageButton ibClose,
            LottieAnimationView layoutImage, TextView tvMessage) {
        this.root = root;
        this.container = container;
        this.ibClose = ibClose;
        this.layoutImage = layoutImage;
        this.tvMessage = tvMessage;
    }
}

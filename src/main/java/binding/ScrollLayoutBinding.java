/*
 * Holds a scrolling layout's views and exposes three of them a second time under the names the
 * enhance-mode sheet uses. The constructor stores each view once, then copies three of those
 * references into the alias fields.
 */
package binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of a scrolling layout.
 */
public final class ScrollLayoutBinding {
    public final ScrollView scrollView;
    public final ImageButton backButton;
    public final AppCompatImageView imageView;
    public final LinearLayout container;
    public final ConstraintLayout bottomBannerContainer;
    /** The names action_select_enhance_mode_dialog's sheet uses: close (ibClose), free (layoutFree) and pro (layoutPro). */
    public final ImageButton closeButton;
    public final LinearLayout contentLayout;
    public final ConstraintLayout rootLayout;

    public ScrollLayoutBinding(ScrollView scrollView, ImageButton backButton, AppCompatImageView imageView,
            LinearLayout container, ConstraintLayout bottomBannerContainer) {
        this.scrollView = scrollView;
        this.backButton = backButton;
        this.imageView = imageView;
        this.container = container;
        this.bottomBannerContainer = bottomBannerContainer;
        // The aliases share references: closeButton is backButton, contentLayout is container, and
        // rootLayout is bottomBannerContainer rather than scrollView.
        this.closeButton = backButton;
        this.contentLayout = container;
        this.rootLayout = bottomBannerContainer;
    }
}

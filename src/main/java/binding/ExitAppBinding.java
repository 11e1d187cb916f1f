/*
 * Holds the exit dialog's root, its three action views and an ad slot in final fields, each set
 * once by the constructor. getRoot exposes the root as a ConstraintLayout.
 */
package binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import ixvelio.app.remove.customview.NativeAdView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_exit_app.xml: the views ExitAppDialog uses.
 */
public final class ExitAppBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout cancelButton;
    public final ImageButton closeButton;
    public final LinearLayout exitButton;
    /**
     * This is the app's own NativeAdView from ixvelio.app.remove.customview, not the Google Mobile
     * Ads class that MiniNativeAdBinding holds.
     */
    public final NativeAdView nativeAdView;

    public ExitAppBinding(ConstraintLayout root, LinearLayout cancelButton, ImageButton closeButton, LinearLayout exitButton, NativeAdView nativeAdView) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.exitButton = exitButton;
        this.nativeAdView = nativeAdView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

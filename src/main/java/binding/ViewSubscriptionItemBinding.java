/*
 * Holds direct references to the views of one subscription plan row, so an adapter can fill name,
 * price, discount, trial and description text without looking views up again. The constructor
 * stores each view as given, and getRoot hands back the outer FrameLayout that the ViewBinding
 * contract returns.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of view_subscription_item.xml: one plan row of the premium screen (SubscriptionAdapter). */
public final class ViewSubscriptionItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ConstraintLayout subscriptionLayout;
    /**
     * subscriptionPrice is a FrameLayout container, separate from the tvSubscriptionPrice text
     * field; the two names are easy to confuse when editing.
     */
    public final FrameLayout subscriptionPrice;
    public final TextView tvDescription;
    public final TextView tvDiscountPercent;
    public final TextView tvDiscountPrice;
    public final TextView tvFreeTrialDuration;
    public final TextView tvOriginalPrice;
    public final TextView tvPromoted;
    public final TextView tvSubscriptionName;
    public final TextView tvSubscriptionPrice;

    /**
     * No null checks are made, so whoever builds the row must pass every view, or a
     * NullPointerException appears only when a missing field is used.
     */
    public ViewSubscriptionItemBinding(FrameLayout root, ConstraintLayout subscriptionLayout, FrameLayout subscriptionPrice,
                                       TextView tvDescription, TextView tvDiscountPercent, TextView tvDiscountPrice,
                                       TextView tvFreeTrialDuration, TextView tvOriginalPrice, TextView tvPromoted,
                                       TextView tvSubscriptionName, TextView tvSubscriptionPrice) {
        this.root = root;
        this.subscriptionLayout = subscriptionLayout;
        this.subscriptionPrice = subscriptionPrice;
        this.tvDescription = tvDescription;
        this.tvDiscountPercent = tvDiscountPercent;
        this.tvDiscountPrice = tvDiscountPrice;
        this.tvFreeTrialDuration = tvFreeTrialDuration;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPromoted = tvPromoted;
        this.tvSubscriptionName = tvSubscriptionName;
        this.tvSubscriptionPrice = tvSubscriptionPrice;
    }

    @Override
    public FrameLayout getRoot() {
        // Returns the same instance passed in as root.
        return root;
    }
}

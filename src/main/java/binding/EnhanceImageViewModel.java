/*
 * Holds the premium plan screen's fifteen views in public final fields, each set once by the
 * constructor from views the caller has already found. The object is both an
 * ActivityPremiumPlanBinding, built from the scroll container, and a ViewBinding whose getRoot
 * answers with the CoordinatorLayout. Either type can therefore be handed to code that expects it.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of activity_premium_purchase.xml (the premium plan screen), under the name
 * PremiumPlanActivity uses: the views the screen reads after inflating.
 */
public final class EnhanceImageViewModel extends ActivityPremiumPlanBinding implements ViewBinding {
    /**
     * The outermost view, and the one getRoot returns instead of scrollView.
     */
    public final CoordinatorLayout root;
    public final ViewPager2 backdropPager;
    public final LinearLayout backdropSliderIndicator;
    public final AppCompatButton btnSubscribe;
    /**
     * These are ConstraintLayout Groups. Setting one Group's visibility changes every view it
     * references, so groupPlan and groupPurchased each switch a whole part of the screen at once.
     */
    public final Group groupPlan;
    public final Group groupPurchased;
    public final AppCompatImageButton ibClose;
    public final RecyclerView rvSubscription;
    public final NestedScrollView scrollView;
    public final TextView tvCurrentSubscription;
    public final TextView tvDivider;
    public final TextView tvNextBillingDate;
    public final TextView tvPurchaseGuideline;
    public final TextView tvSubscriptionAction;
    public final TextView tvTermAndPolicy;

    public EnhanceImageViewModel(CoordinatorLayout root, ViewPager2 backdropPager, LinearLayout backdropSliderIndicator,
                                 AppCompatButton btnSubscribe, Group groupPlan, Group groupPurchased, AppCompatImageButton ibClose,
                                 RecyclerView rvSubscription, NestedScrollView scrollView, TextView tvCurrentSubscription,
                                 TextView tvDivider, TextView tvNextBillingDate, TextView tvPurchaseGuideline,
                                 TextView tvSubscriptionAction, TextView tvTermAndPolicy) {
        // The superclass receives scrollView, not root. Whatever view ActivityPremiumPlanBinding
        // keeps is therefore the scroll container, while getRoot below gives the
        // CoordinatorLayout.
        super(scrollView);
        this.root = root;
        this.backdropPager = backdropPager;
        this.backdropSliderIndicator = backdropSliderIndicator;
        this.btnSubscribe = btnSubscribe;
        this.groupPlan = groupPlan;
        this.groupPurchased = groupPurchased;
        this.ibClose = ibClose;
        this.rvSubscription = rvSubscription;
        this.scrollView = scrollView;
        this.tvCurrentSubscription = tvCurrentSubscription;
        this.tvDivider = tvDivider;
        this.tvNextBillingDate = tvNextBillingDate;
        this.tvPurchaseGuideline = tvPurchaseGuideline;
        this.tvSubscriptionAction = tvSubscriptionAction;
        this.tvTermAndPolicy = tvTermAndPolicy;
    }

    /**
     * Overrides ViewBinding.getRoot and returns the root field typed as a plain View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}

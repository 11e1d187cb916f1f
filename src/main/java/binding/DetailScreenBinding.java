package binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.gms.internal.ads.yf0;

/**
 * Holds the views of the detail screen.
 */
public final class DetailScreenBinding {
    public final ConstraintLayout rootView;
    public final yf0 adView;
    public final ImageButton detailScreenCloseButton;
    public final ImageView imageView;
    public final ConstraintLayout nameLayout;
    /**
     * secondaryCategories is a plain LinearLayout, not a recycler like primaryCategories.
     */
    public final LinearLayout secondaryCategories;
    /**
     * primaryCategories and categoriesRecyclerView are distinct lists of the same type, so their
     * argument order matters.
     */
    public final EpoxyRecyclerView primaryCategories;
    public final EpoxyRecyclerView categoriesRecyclerView;
    public final TextView textViewImageName;

    public DetailScreenBinding(ConstraintLayout rootView, yf0 adView, ImageButton detailScreenCloseButton,
            ImageView imageView, ConstraintLayout nameLayout, LinearLayout secondaryCategories,
            EpoxyRecyclerView primaryCategories, EpoxyRecyclerView categoriesRecyclerView,
            TextView textViewImageName) {
        // Arguments are kept exactly as passed, without null checks.
        this.rootView = rootView;
        this.adView = adView;
        this.detailScreenCloseButton = detailScreenCloseButton;
        this.imageView = imageView;
        this.nameLayout = nameLayout;
        this.secondaryCategories = secondaryCategories;
        this.primaryCategories = primaryCategories;
        this.categoriesRecyclerView = categoriesRecyclerView;
        this.textViewImageName = textViewImageName;
    }
}

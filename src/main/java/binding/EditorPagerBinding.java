/*
 * Holds the child views of the editor pager screen: a banner ad, an Epoxy list, a ViewStub, an
 * image and a ViewPager2, each set once by the constructor.
 */
package binding;

import android.view.ViewStub;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.gms.internal.ads.yf0;

/**
 * Holds the views of the editor pager screen.
 */
public final class EditorPagerBinding {
    /**
     * Typed yf0, the same type DetailScreenBinding uses for its adView.
     */
    public final yf0 bannerAd;
    public final EpoxyRecyclerView epoxyRecyclerView;
    /**
     * A ViewStub inflates only on demand, and this final field keeps the stub itself.
     */
    public final ViewStub emptyStubLayout;
    public final ImageView imageView;
    public final ViewPager2 viewPager;

    public EditorPagerBinding(ConstraintLayout rootView, yf0 bannerAd, EpoxyRecyclerView epoxyRecyclerView,
            ViewStub emptyStubLayout, ImageView imageView, ViewPager2 viewPager) {
        this.bannerAd = bannerAd;
        this.epoxyRecyclerView = epoxyRecyclerView;
        this.emptyStubLayout = emptyStubLayout;
        this.imageView = imageView;
        this.viewPager = viewPager;
    }
}

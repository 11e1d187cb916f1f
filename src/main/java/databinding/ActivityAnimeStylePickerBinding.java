/*
 * Holds the views of the anime style picker layout, found by id once when inflate builds the
 * parentless view tree. The native ad block gets its own nested holder. That holder looks up the
 * ad's parts inside the ad view only, not across the whole layout, so ids that repeat elsewhere in
 * the screen do not clash.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.gms.ads.nativead.NativeAdView;

import ixvelio.app.remove.R;

/** Binding of layout/activity_anime_style_picker (EffectSelectionActivity). */
public final class ActivityAnimeStylePickerBinding {
    private final View root;
    public final ImageView imgBack;
    public final EpoxyRecyclerView categoryList;
    public final ViewPager2 viewPager;
    public final ViewStub guideViewStub;
    public final NativeAd adView;

    private ActivityAnimeStylePickerBinding(View root) {
        this.root = root;
        this.imgBack = root.findViewById(R.id.imgBack);
        this.categoryList = root.findViewById(R.id.categoryList);
        this.viewPager = root.findViewById(R.id.viewPager);
        this.guideViewStub = root.findViewById(R.id.guideViewStub);
        // The view found here is passed straight to the nested holder, whose parameter type makes
        // findViewById cast it to NativeAdView. Any other view type under this id fails at
        // inflate.
        this.adView = new NativeAd(root.findViewById(R.id.adView));
    }

    public View getRoot() {
        return root;
    }

    public static ActivityAnimeStylePickerBinding inflate(LayoutInflater inflater) {
        return new ActivityAnimeStylePickerBinding(inflater.inflate(R.layout.activity_anime_style_picker, null, false));
    }

    /** The native ad block: h headline, g body, c call to action, e icon, and the content group. */
    public static final class NativeAd {
        public final NativeAdView root;
        public final TextView h;
        public final TextView g;
        public final Button c;
        public final ImageView e;
        public final Group groupContent;

        /**
         * Package-private, so only the outer binding creates it. Each lookup starts from the ad
         * view given here.
         */
        NativeAd(NativeAdView root) {
            this.root = root;
            this.h = root.findViewById(R.id.adHeadline);
            this.g = root.findViewById(R.id.adBody);
            this.c = root.findViewById(R.id.adCallToAction);
            this.e = root.findViewById(R.id.adIcon);
            this.groupContent = root.findViewById(R.id.groupContent);
        }
    }
}

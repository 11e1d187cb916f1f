/*
 * Holds references to the views of one of two ad layouts, filled once by whichever constructor the
 * caller picks and never changed after. Each field is typed by the nearest supertype both layouts'
 * views share. Code that needs a concrete type must therefore know which constructor built the
 * holder before it casts a field.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.otaliastudios.zoom.ZoomImageView;

/**
 * Holds the views of an ad layout; two layouts share this holder.
 */
public final class AdOverlayBinding {
    public final ViewGroup rootView;
    public final LinearLayout actionContainer;
    public final View closeButton;
    public final ViewGroup imageLayout;
    public final ImageView imageView;
    /**
     * Typed View because the first constructor stores a TextView here and the second an
     * EpoxyRecyclerView.
     */
    public final View adsRecyclerView;
    public final View nativeAdStub;
    public final TextView titleTextView;
    public final ViewGroup nativeAdLayout;
    public final View nativeAdAttributionLayout;
    /**
     * Holds a TextView from the first constructor or a ZoomImageView from the second.
     */
    public final View cancelDialogLayout;

    /**
     * Builds the holder for the layout rooted at a NativeAdView. Here imageLayout is a MediaView,
     * and the close, recycler, stub and cancel slots are all TextViews.
     */
    public AdOverlayBinding(NativeAdView rootView, MediaView imageLayout, NativeAdView nativeAdLayout,
            AppCompatButton nativeAdAttributionLayout, ImageView imageView, LinearLayout actionContainer,
            TextView titleTextView, TextView closeButton, TextView adsRecyclerView, TextView nativeAdStub,
            TextView cancelDialogLayout) {
        this.rootView = rootView;
        this.imageLayout = imageLayout;
        this.nativeAdLayout = nativeAdLayout;
        this.nativeAdAttributionLayout = nativeAdAttributionLayout;
        this.imageView = imageView;
        this.actionContainer = actionContainer;
        this.titleTextView = titleTextView;
        this.closeButton = closeButton;
        this.adsRecyclerView = adsRecyclerView;
        this.nativeAdStub = nativeAdStub;
        this.cancelDialogLayout = cancelDialogLayout;
    }

    /**
     * Builds the holder for the layout rooted at a ConstraintLayout. Here nativeAdStub is a
     * ViewStub, so the final field keeps pointing at the stub object even after the stub is
     * inflated.
     */
    public AdOverlayBinding(ConstraintLayout rootView, LinearLayout actionContainer, ImageButton closeButton,
            ConstraintLayout imageLayout, ImageView imageView, EpoxyRecyclerView adsRecyclerView,
            ViewStub nativeAdStub, TextView titleTextView, ConstraintLayout nativeAdLayout,
            ConstraintLayout nativeAdAttributionLayout, ZoomImageView cancelDialogLayout) {
        this.rootView = rootView;
        this.actionContainer = actionContainer;
        this.closeButton = closeButton;
        this.imageLayout = imageLayout;
        this.imageView = imageView;
        this.adsRecyclerView = adsRecyclerView;
        this.nativeAdStub = nativeAdStub;
        this.titleTextView = titleTextView;
        this.nativeAdLayout = nativeAdLayout;
        this.nativeAdAttributionLayout = nativeAdAttributionLayout;
        this.cancelDialogLayout = cancelDialogLayout;
    }
}

/*
 * Epoxy model for one background photo. Callers chain photoUrl, thumbnailUrl, photoType,
 * itemSelected and clickListener, and c throws unless the first three setters were called. h
 * builds a PhotoItemView in code. f copies every field onto it, while e copies only the fields
 * that differ from a previous model of this class. b then loads the view's thumbnail URL into the
 * image view with Coil, shows or hides both selection views, and installs the stored click
 * listener; s clears that listener again.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.google.android.gms.internal.ads.bt;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.BitSet;

import photoclick.PhotoClickListener;

public final class PhotoItemViewModel extends ItemEpoxyModel<PhotoItemView> implements GeneratedModel<PhotoItemView> {

    // bits 0, 1 and 2 mark photoUrl, thumbnailUrl and photoType as set
    public final BitSet requiredFields = new BitSet(5);

    public String photoUrl;

    public String thumbnailUrl;

    /**
     * Defaults to false, so a model that never calls itemSelected renders with both selection
     * views GONE.
     */
    public boolean itemSelected = false;

    public WrappedEpoxyModelClickListener clickListener = null;

    public BackgroundGroup.PhotoGroup photoType;


    public final PhotoItemViewModel clickListener(PhotoClickListener clickListener) {

        p();
        // Each call makes a new WrappedEpoxyModelClickListener around the PhotoClickListener, and
        // the wrapper is what reaches the view.
        this.clickListener = new WrappedEpoxyModelClickListener(clickListener);
        return this;
    }

    public final PhotoItemViewModel itemSelected(boolean itemSelected) {
        p();
        this.itemSelected = itemSelected;
        return this;
    }

    /** photoType for a group typed as BackgroundType.Photo (always a PhotoGroup). */
    public final PhotoItemViewModel photoType(BackgroundType.Photo photoType) {
        // The cast throws ClassCastException for a BackgroundType.Photo that is not a PhotoGroup;
        // a null passes the cast and is then rejected by the overload below.
        return photoType((BackgroundGroup.PhotoGroup) photoType);
    }

    public final BackgroundGroup.PhotoGroup photoType() {
        return this.photoType;
    }

    public final String photoUrl() {
        return this.photoUrl;
    }

    public final PhotoItemViewModel photoType(BackgroundGroup.PhotoGroup photoType) {
        if (photoType == null) {
            throw new IllegalArgumentException("photoType cannot be null");
        }
        // Bit 2 is checked last in c, and it is set before the assignment.
        requiredFields.set(2);
        p();
        this.photoType = photoType;
        return this;
    }

    public final PhotoItemViewModel photoUrl (String photoUrl){

        // Unlike photoType, a null value is accepted and bit 0 is still set, so c passes; the null
        // is rejected later by PhotoItemView.setPhotoUrl when f or e push it. thumbnailUrl below
        // behaves the same way.
        requiredFields.set(0);
        p();
        this.photoUrl = photoUrl;
        return this;
    }

    public final PhotoItemViewModel thumbnailUrl (String thumbnailUrl){

        requiredFields.set(1);
        p();
        this.thumbnailUrl = thumbnailUrl;
        return this;
    }

    @Override
    public final int i() { throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically."); }

    @Override
    public final int j(int position) { return position; }

    @Override
    public final void a(Object object, int position) {
        PhotoItemView view = (PhotoItemView) object;
        t(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, Object object) {
        PhotoItemView view = (PhotoItemView) object;
        t(position, "The model was changed during the bind call.");
        bt binding = view.binding;

        ShapeableImageView imageView = (ShapeableImageView) binding.d;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageView");
        // getThumbnailUrl throws if the view's thumbnail was never set, so f or e must have run
        // first; photoUrl is stored on the view but not read in this method.
        String thumbnailUrl = view.getThumbnailUrl();
        // Coil's shared ImageLoader runs the request asynchronously, so enqueue returns at once
        // and the thumbnail appears in imageView when loading finishes.
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
        coil.request.ImageRequest.Builder request = new coil.request.ImageRequest.Builder(imageView.getContext());
        request.data(thumbnailUrl);
        request.target(imageView);
        imageLoader.enqueue(request.build());

        View selectedBg1 = (View) binding.e;
        Intrinsics.checkNotNullExpressionValue(selectedBg1, "binding.selectedBg1");
        // When itemSelected is true, both selection views are VISIBLE; when it is false, both are
        // GONE.
        selectedBg1.setVisibility(view.itemSelected ? View.VISIBLE : View.GONE);

        View selectedBg2 = (View) binding.f;
        Intrinsics.checkNotNullExpressionValue(selectedBg2, "binding.selectedBg2");
        selectedBg2.setVisibility(view.itemSelected ? View.VISIBLE : View.GONE);


        // The listener is taken from the view's field, which f or e filled; a null installs no
        // click handler.
        view.setOnClickListener(view.clickListener);
    }

    @Override
    public final void c(EpoxyController controller) {
        super.c(controller);
        // The checks run after the superclass step and d, in the order photoUrl, thumbnailUrl,
        // photoType, so only the first missing field is reported.
        d(controller);
        BitSet requiredFields = this.requiredFields;
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setPhotoUrl");
        }
        if (!requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for setThumbnailUrl");
        }
        if (!requiredFields.get(2)) {
            throw new IllegalStateException("A value is required for setPhotoType");
        }
    }

    // Only pushes attributes that differ from the previously bound model.
    @Override
    public final void e(EpoxyModel previousModel, Object object) {
        PhotoItemView view = (PhotoItemView) object;
        // A previous model of another class gives no baseline, so all five fields are pushed, as
        // in f.
        if (!(previousModel instanceof PhotoItemViewModel)) {
            view.setPhotoUrl(this.photoUrl);
            view.setThumbnailUrl(this.thumbnailUrl);
            view.setClickListener(this.clickListener);
            view.setItemSelected(this.itemSelected);
            view.setPhotoType(this.photoType);
        } else {
            PhotoItemViewModel previous = (PhotoItemViewModel) previousModel;
            String photoUrl = this.photoUrl;
            // A null-safe compare: null against null means no change, while null against a value,
            // or two unequal strings, means the URL is pushed again.
            if (photoUrl != null ? !photoUrl.equals(previous.photoUrl) : previous.photoUrl != null) {
                view.setPhotoUrl(this.photoUrl);
            }
            String thumbnailUrl = this.thumbnailUrl;
            if (thumbnailUrl != null ? !thumbnailUrl.equals(previous.thumbnailUrl) : previous.thumbnailUrl != null) {
                view.setThumbnailUrl(this.thumbnailUrl);
            }
            WrappedEpoxyModelClickListener clickListener = this.clickListener;
            if ((clickListener == null) != (previous.clickListener == null)) {
                view.setClickListener(clickListener);
            }
            boolean itemSelected = this.itemSelected;
            // Example: if the same photo goes from unselected to selected, only setItemSelected is
            // called, since the URLs, listener presence and group are unchanged.
            if (itemSelected != previous.itemSelected) {
                view.setItemSelected(itemSelected);
            }
            BackgroundGroup.PhotoGroup photoType = this.photoType;
            BackgroundGroup.PhotoGroup previousPhotoType = previous.photoType;
            // Uses PhotoGroup.equals, so a separately built group with the same name, backgrounds
            // and flag does not trigger setPhotoType.
            if (photoType != null ? !photoType.equals(previousPhotoType) : previousPhotoType != null) {
                view.setPhotoType(this.photoType);
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PhotoItemViewModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        PhotoItemViewModel that = (PhotoItemViewModel) other;
        String photoUrl = this.photoUrl;
        if (photoUrl != null ? !photoUrl.equals(that.photoUrl) : that.photoUrl != null) {
            return false;
        }
        String thumbnailUrl = this.thumbnailUrl;
        if (thumbnailUrl != null ? !thumbnailUrl.equals(that.thumbnailUrl) : that.thumbnailUrl != null) {
            return false;
        }
        BackgroundGroup.PhotoGroup photoType = this.photoType;
        if (photoType != null ? !photoType.equals(that.photoType) : that.photoType != null) {
            return false;
        }
        if (itemSelected != that.itemSelected) {
            return false;
        }
        // Listener presence only, as in e and hashCode, so models that differ just in listener
        // instance are equal.
        return (this.clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final void f(Object object) {
        PhotoItemView view = (PhotoItemView) object;
        view.setPhotoUrl(photoUrl);
        view.setThumbnailUrl(thumbnailUrl);
        view.setClickListener(this.clickListener);
        view.setItemSelected(itemSelected);
        view.setPhotoType(photoType);
    }

    @Override
    public final View h(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        View view = new PhotoItemView(context, null);
        // -2 is WRAP_CONTENT for both width and height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode() * 31;
        String photoUrl = this.photoUrl;
        // The zero terms only multiply by 31; photoUrl, thumbnailUrl, photoType, itemSelected and
        // listener presence are then folded in, in that order, with int overflow wrapping.
        result = (((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (photoUrl != null ? photoUrl.hashCode() : 0)) * 31;
        String thumbnailUrl = this.thumbnailUrl;
        result = (result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0)) * 31;
        BackgroundGroup.PhotoGroup photoType = this.photoType;
        return ((result + (photoType != null ? photoType.hashCode() : 0)) * 31 + (itemSelected ? 1 : 0)) * 31
                + (clickListener != null ? 1 : 0);
    }

    @Override
    public final void s(Object object) {
        ((PhotoItemView) object).setClickListener(null);
    }

    @Override
    public final String toString() {
        return "PhotoItemViewModel_{photoUrl_String=" + photoUrl + ", thumbnailUrl_String=" + thumbnailUrl
                + ", photoType_Photo=" + photoType + ", itemSelected_Boolean=" + itemSelected
                + ", clickListener_OnClickListener=" + clickListener + "}" + super.toString();
    }

    @Override
    public final int k() {
        return 0;
    }

    @Override
    public final EpoxyModel l(long id) {
        super.l(id);
        return this;
    }

}

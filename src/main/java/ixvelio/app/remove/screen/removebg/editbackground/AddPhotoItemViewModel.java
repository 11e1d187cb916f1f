/*
 * Epoxy model for the add-photo card. h builds an AddPhotoItemView in code at wrap-content size,
 * and f pushes this model's click listener onto it. e does the same against a previously bound
 * model, but it skips the push when both models have a listener or both lack one. b then installs
 * the view's stored listener as its click handler, and s clears that listener again. Equality and
 * hashing look only at whether a listener is set, not at which one, and photoPickerLayout and
 * photoPickerId pass the fixed string photo_picker_item to m.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import addphoto.AddPhotoClickListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.internal.Intrinsics;

public final class AddPhotoItemViewModel extends ItemEpoxyModel<AddPhotoItemView> implements GeneratedModel<AddPhotoItemView> {

    /**
     * Starts null and is set through either clickListener overload; f, e, equals, hashCode and
     * toString read it.
     */
    public View.OnClickListener clickListener = null;

    @Override
    public final void a(Object object, int position) {
        AddPhotoItemView view = (AddPhotoItemView) object;
        t(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, Object object) {
        AddPhotoItemView view = (AddPhotoItemView) object;
        t(position, "The model was changed during the bind call.");
        // Reads the listener from the view's field rather than from this model, so f or e must
        // have stored it there first; a null listener installs no click handler.
        view.setOnClickListener(view.clickListener);
    }

    @Override
    public final void c(EpoxyController controller) {
        super.c(controller);
        d(controller);
    }

    // Only pushes the click listener when its presence differs from the previously bound model.
    @Override
    public final void e(EpoxyModel previousModel, Object object) {
        AddPhotoItemView view = (AddPhotoItemView) object;
        // A previous model of another class gives nothing to compare against, so the listener is
        // always pushed, as in f.
        if (!(previousModel instanceof AddPhotoItemViewModel)) {
            view.setClickListener(this.clickListener);
        } else {
            AddPhotoItemViewModel previous = (AddPhotoItemViewModel) previousModel;
            View.OnClickListener clickListener = this.clickListener;
            // Only a change between set and unset counts here: if the previous model had listener
            // A and this one has listener B, both are non-null and setClickListener is not called.
            if ((clickListener == null) != (previous.clickListener == null)) {
                view.setClickListener(clickListener);
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AddPhotoItemViewModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        AddPhotoItemViewModel that = (AddPhotoItemViewModel) other;
        // Compares listener presence only, matching hashCode, so two models that differ just in
        // listener instance are equal.
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public final void f(Object object) {
        ((AddPhotoItemView) object).setClickListener(clickListener);
    }

    @Override
    public final View h(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        View view = new AddPhotoItemView(context, null);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public final int hashCode() {
        // Each zero term only multiplies by 31 again, so with super.hashCode() equal to h and a
        // listener set the result is h*31^5 + 1, with int overflow wrapping.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (clickListener != null ? 1 : 0);
    }

    @Override
    public final void s(Object object) {
        ((AddPhotoItemView) object).setClickListener(null);
    }

    @Override
    public final String toString() {
        return "AddPhotoItemViewModel_{clickListener_OnClickListener=" + clickListener + "}" + super.toString();
    }

    /** Sets the click listener (the same as the typed overloads). */
    public final AddPhotoItemViewModel clickListener(View.OnClickListener clickListener) {
        p();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Stores the AddPhotoClickListener directly in the View.OnClickListener field, whereas the
     * color and photo models wrap theirs in WrappedEpoxyModelClickListener.
     */
    public final AddPhotoItemViewModel clickListener(AddPhotoClickListener clickListener) {
        p();
        this.clickListener = clickListener;
        return this;
    }

    /** The picker card (photoPickerId under the controller's name). */
    public final AddPhotoItemViewModel photoPickerLayout() {
        return photoPickerId();
    }

    public final AddPhotoItemViewModel photoPickerId() {
        m("photo_picker_item");
        return this;
    }

    @Override
    public final int i() {
        // h creates the view in code, so there is no layout resource id to return and every call
        // here throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int j(int position) {
        return position;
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

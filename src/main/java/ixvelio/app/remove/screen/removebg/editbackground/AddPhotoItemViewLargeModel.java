/*
 * Epoxy model for the large add-photo tile, built in code as an AddPhotoItemView2 that fills its
 * parent's width. It holds one click listener: f copies it into the view, s clears it, and e
 * re-sets it only when the presence of a listener changes. Equality and hash ignore which listener
 * is held and consider only whether one is. The setters return this for chaining; the second
 * setter accepts a ClickDispatcher.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ui.editor.ClickDispatcher;

public final class AddPhotoItemViewLargeModel extends ItemEpoxyModel<AddPhotoItemView2> implements com.airbnb.epoxy.GeneratedModel<AddPhotoItemView2> {
    /**
     * Defaults to null. A ClickDispatcher or any other OnClickListener may be stored here.
     */
    public View.OnClickListener clickListener = null;

    @Override
    public final void a(Object object, int position) {
        this.t(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, Object object) {
        AddPhotoItemView2 view = (AddPhotoItemView2) object;
        this.t(position, "The model was changed during the bind call.");
        // The platform listener comes from the view's own field, so it is whatever f or e last put
        // there, not this model's field directly.
        view.setOnClickListener(view.clickListener);
    }

    @Override
    public final void f(Object object) {
        ((AddPhotoItemView2) object).setClickListener(this.clickListener);
    }

    @Override
    public final void s(Object object) {
        ((AddPhotoItemView2) object).setClickListener(null);
    }

    @Override
    public final View h(ViewGroup parent) {
        Context context = parent.getContext();
        View view = new AddPhotoItemView2(context, null);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the tile spans the parent's width and
        // keeps its own height. The add-color tile, by contrast, wraps both dimensions.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel l(long id) {
        super.l(id);
        return this;
    }

    @Override
    public final int i() {
        // The view comes from h rather than from a layout file, so no layout ID exists and this
        // always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int j(int totalSpanCount) {
        return totalSpanCount;
    }

    @Override
    public final int k() {
        return 0;
    }

    @Override
    public final void c(com.airbnb.epoxy.EpoxyController controller) {
        super.c(controller);
        this.d(controller);
    }

    @Override
    public final void e(com.airbnb.epoxy.EpoxyModel previouslyBoundModel, Object viewToBind) {
        AddPhotoItemView2 view = (AddPhotoItemView2) viewToBind;
        // A previous model of another type, or none, gives nothing to compare, so the listener is
        // always applied.
        if (!(previouslyBoundModel instanceof AddPhotoItemViewLargeModel)) {
            view.setClickListener(this.clickListener);
        } else {
            AddPhotoItemViewLargeModel previous = (AddPhotoItemViewLargeModel) previouslyBoundModel;
            // A listener replaced by a different non-null one is not pushed to the view. Only a
            // null to non-null switch, or the reverse, is.
            if ((this.clickListener == null) != (previous.clickListener == null)) {
                view.setClickListener(this.clickListener);
            }

        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AddPhotoItemViewLargeModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            AddPhotoItemViewLargeModel that = (AddPhotoItemViewLargeModel) other;
            // Two models with different non-null listeners are equal here, as are two models with
            // none.
            return (this.clickListener == null) == (that.clickListener == null);
        }
    }

    @Override
    public final int hashCode() {
        // After the four zero terms, the listener adds 1 when set and 0 when null. That keeps the
        // hash consistent with equals.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "AddPhotoItemViewLargeModel_{clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    public final AddPhotoItemViewLargeModel photoPickerItemLarge() {
        this.m("photo_picker_item_large");
        return this;
    }

    /** Sets the click listener (the same as the typed overloads). */
    public final AddPhotoItemViewLargeModel clickListener(View.OnClickListener clickListener) {
        p();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Calls p() before the assignment, as the View.OnClickListener overload does.
     */
    public final AddPhotoItemViewLargeModel clickListener(ClickDispatcher clickListener) {
        this.p();
        this.clickListener = clickListener;
        return this;
    }
}

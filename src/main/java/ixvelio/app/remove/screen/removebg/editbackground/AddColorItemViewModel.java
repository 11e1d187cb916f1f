/*
 * Epoxy model that builds an AddColorItemView in code and carries one click listener. Its f copies
 * the listener into the view and its s clears it to null. Its e re-sets the listener only when the
 * presence of a listener changes between the previous and the current model. Equality and hashing
 * look only at whether a listener is set, not which one. So swapping one listener for another does
 * not make two models differ. The builder setters return this for chaining.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ui.listeners.TaggedClickListener;

public final class AddColorItemViewModel extends ItemEpoxyModel<AddColorItemView> implements com.airbnb.epoxy.GeneratedModel<AddColorItemView> {
    /**
     * Null by default. Only its nullness takes part in equals, hashCode and the check in e.
     */
    public View.OnClickListener clickListener = null;

    @Override
    public final void a(Object object, int position) {
        this.t(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, Object object) {
        AddColorItemView view = (AddColorItemView) object;
        this.t(position, "The model was changed during the bind call.");
        // The platform listener is taken from the view's own field, not from this model. The view
        // must already hold the wanted listener, through f or e, when this runs.
        view.setOnClickListener(view.clickListener);
    }

    @Override
    public final void f(Object object) {
        ((AddColorItemView) object).setClickListener(this.clickListener);
    }

    @Override
    public final void s(Object object) {
        ((AddColorItemView) object).setClickListener(null);
    }

    @Override
    public final View h(ViewGroup parent) {
        Context context = parent.getContext();
        View view = new AddColorItemView(context, null);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, so the tile takes
        // the size of its card content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel l(long id) {
        super.l(id);
        return this;
    }

    @Override
    public final int i() {
        // h constructs the view directly, so there is no layout resource ID to return and this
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
        AddColorItemView view = (AddColorItemView) viewToBind;
        // With no previous model of this type there is nothing to compare against, so the listener
        // is always set.
        if (!(previouslyBoundModel instanceof AddColorItemViewModel)) {
            view.setClickListener(this.clickListener);
        } else {
            AddColorItemViewModel previous = (AddColorItemViewModel) previouslyBoundModel;
            // Only a switch between null and non-null re-sets the listener. If both models hold
            // different non-null listeners, the view keeps the one it already had.
            if ((this.clickListener == null) != (previous.clickListener == null)) {
                view.setClickListener(this.clickListener);
            }

        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AddColorItemViewModel)) {
            return false;
        } else if (!super.equals(other)) {
            return false;
        } else {
            AddColorItemViewModel that = (AddColorItemViewModel) other;
            // Compares presence only, which matches hashCode. For example, two models holding
            // different non-null listeners compare equal.
            return (this.clickListener == null) == (that.clickListener == null);
        }
    }

    @Override
    public final int hashCode() {
        // The four zero terms only carry the 31 multiplier along. With super.hashCode() equal to h
        // and a listener set, the result is h*31^5 + 1, with int overflow wrapping.
        return ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "AddColorItemViewModel_{clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    public final AddColorItemViewModel colorPickerItem() {
        this.m("color_picker_item");
        return this;
    }

    /** Sets the click listener (the same as the typed overloads). */
    public final AddColorItemViewModel clickListener(View.OnClickListener clickListener) {
        // Both overloads call p() before the field changes and return this, so calls can be
        // chained.
        p();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * A TaggedClickListener is stored as a plain View.OnClickListener, so equality still sees only
     * whether the field is null.
     */
    public final AddColorItemViewModel clickListener(TaggedClickListener clickListener) {
        this.p();
        this.clickListener = clickListener;
        return this;
    }
}

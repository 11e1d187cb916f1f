/*
 * Epoxy list model for a spacer row whose view is built in code. It has no bound properties, so
 * binding does nothing, and equality and hashing depend only on the base model. The row fills the
 * full span of a grid, and getViewType returns 0.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;

public final class Space8dpModel
    extends EpoxyModel<SpaceItemView>
    implements GeneratedModel<SpaceItemView> {
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, SpaceItemView view, int position) {
        // Epoxy's check throws if the model's state changed after it was added to the controller,
        // which catches mutation before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(SpaceItemView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final int getDefaultLayout() {
        // Views come from buildView, so a request for a layout resource is an error and throws.
        throw new UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically."
        );
    }

    @Override
    public final View buildView(ViewGroup parent) {
        SpaceItemView view = new SpaceItemView(parent.getContext());
        // Wrap-content margin params leave the size to SpaceItemView itself while letting the
        // parent apply margins.
        view.setLayoutParams(
            new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        );
        return view;
    }

    @Override
    public final void bind(SpaceItemView view) {
        // The view has no properties to bind.
    }

    @Override
    public final void bind(
        SpaceItemView view,
        EpoxyModel<?> previousModel
    ) {
        // The view has no properties to diff against the previous model.
    }

    @Override
    public final void unbind(SpaceItemView view) {
        // The view has no properties to unbind.
    }

    @Override
    public final String toString() {
        return "Space8dpModel_{}"
            + super.toString();
    }

    @Override
    public final int hashCode() {
        // Each added term is zero, so the result is the base hash times 31 to the fourth power.
        // For example, a base hash of 1 gives 923521, and larger values wrap in int arithmetic.
        int _result = super.hashCode();
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        return _result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Space8dpModel)) {
            return false;
        }
        // With no fields of its own, two spacer models are equal exactly when the base model
        // comparison says they are.
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void addTo(
        EpoxyController controller
    ) {
        super.addTo(controller);
        // addWithDebugValidation records the model's state on add; the pre-bind and post-bind
        // checks compare against that record.
        addWithDebugValidation(controller);
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span count makes the spacer take a whole row, for example 3 of 3
        // columns in a three-column grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }
}

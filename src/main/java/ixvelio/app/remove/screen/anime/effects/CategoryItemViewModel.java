/*
 * Describes one category chip for an Epoxy list. Builder setters record a category name, selected
 * and enabled flags and a click listener, and addTo rejects a model whose name was never set. bind
 * pushes these values onto a CategoryItemView: all of them at once, or only the changed ones when
 * the previous model was of this type. handlePostBind then copies the view's state onto its inner
 * text view. equals and hashCode use the same four values, counting the listener only by whether
 * it is present, so list diffing and partial binding agree.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public final class CategoryItemViewModel extends com.airbnb.epoxy.EpoxyModel<CategoryItemView> implements GeneratedModel<CategoryItemView> {

    public String categoryName;

    public boolean itemSelected;

    public boolean itemEnabled;

    public View.OnClickListener clickListener;

    /**
     * Records which required setters ran; only bit 0, set by categoryName, is ever set or checked,
     * although four bits are sized.
     */
    public final BitSet requiredFields = new BitSet(4);

    public CategoryItemViewModel() {
        itemSelected = false;
        itemEnabled = false;
        clickListener = null;
    }

    /**
     * Rejects null up front, so a model that passes addTo always has a non-null name; onMutation
     * runs before the field changes, as in every setter here, so the library can refuse changes to
     * a model already added.
     */
    public CategoryItemViewModel categoryName(String categoryName) {
        if (categoryName == null) {
            throw new IllegalArgumentException("categoryName cannot be null");
        }
        requiredFields.set(0);
        onMutation();
        this.categoryName = categoryName;
        return this;
    }

    public CategoryItemViewModel itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    /**
     * Takes no argument and can only switch the flag on, so a model stays disabled unless this is
     * called.
     */
    public CategoryItemViewModel itemEnabled() {
        onMutation();
        this.itemEnabled = true;
        return this;
    }

    /**
     * The ItemClickListener is stored in a View.OnClickListener field, and only whether it is null
     * takes part in equals, hashCode and the diffing bind.
     */
    public CategoryItemViewModel clickListener(ItemClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setCategoryName");
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        // Builds the view in code rather than from a layout, wrapping its width and filling the
        // parent's height.
        CategoryItemView view = new CategoryItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void bind(CategoryItemView object) {
        CategoryItemView categoryItemView = (CategoryItemView) object;
        categoryItemView.setClickListener(clickListener);
        categoryItemView.setItemEnabled(itemEnabled);
        categoryItemView.setItemSelected(itemSelected);
        categoryItemView.setCategoryName(categoryName);
    }

    @Override
    public void bind(CategoryItemView object, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
        CategoryItemView categoryItemView = (CategoryItemView) object;
        if (!(previousModel instanceof CategoryItemViewModel)) {
            categoryItemView.setClickListener(clickListener);
            categoryItemView.setItemEnabled(itemEnabled);
            categoryItemView.setItemSelected(itemSelected);
            categoryItemView.setCategoryName(categoryName);
            return;
        }
        CategoryItemViewModel that = (CategoryItemViewModel) previousModel;
        if (((clickListener == null) != (that.clickListener == null))) {
            categoryItemView.setClickListener(clickListener);
        }
        if (itemEnabled != that.itemEnabled) {
            categoryItemView.setItemEnabled(itemEnabled);
        }
        if (itemSelected != that.itemSelected) {
            categoryItemView.setItemSelected(itemSelected);
        }
        if ((categoryName != null ? !categoryName.equals(that.categoryName) : that.categoryName != null)) {
            categoryItemView.setCategoryName(categoryName);
        }
    }

    /**
     * Clears the listener on unbind so a recycled view does not keep a handler tied to this model.
     */
    @Override
    public void unbind(CategoryItemView object) {
        ((CategoryItemView) object).setClickListener(null);
    }

    @Override
    public String toString() {
        return "CategoryItemViewModel_{" +
                "categoryName_String=" + categoryName +
                ", itemSelected_Boolean=" + itemSelected +
                ", itemEnabled_Boolean=" + itemEnabled +
                ", clickListener_OnClickListener=" + clickListener +
                "}" +
                super.toString();
    }

    /**
     * Runs after bind: it checks that the model was not changed during bind, then copies the name
     * and the selected and enabled state from the view onto its category text.
     */
    @Override
    public void handlePostBind(CategoryItemView object, int position) {
        CategoryItemView view = (CategoryItemView) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        TextView textView = (TextView) view.binding.categoryText;
        textView.setText(view.getCategoryName());
        textView.setSelected(view.selected);
        textView.setEnabled(view.enabled);
        View.OnClickListener listener = view.clickListener;
        // The click listener only applies while the item is enabled
        textView.setOnClickListener(listener == null || !view.enabled ? null : listener);
    }

    /**
     * Only validates that the model was not changed between being added and being bound.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, CategoryItemView object, int position) {
        CategoryItemView view = (CategoryItemView) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Always throws, since views are built in buildView rather than inflated from a layout.
     */
    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns 0 for every instance, so all category models share one view type.
     */
    @Override
    public int getViewType() {
        return 0;
    }

    /**
     * Spans the full row at any span count, for example 3 of 3 columns.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public com.airbnb.epoxy.EpoxyModel<CategoryItemView> id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Compares the base model state, then the name, both flags and listener presence, so two
     * models that differ only in which non-null listener they hold are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CategoryItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CategoryItemViewModel that = (CategoryItemViewModel) o;
        if ((categoryName != null ? !categoryName.equals(that.categoryName) : that.categoryName != null)) {
            return false;
        }
        if (itemSelected != that.itemSelected) {
            return false;
        }
        if (itemEnabled != that.itemEnabled) {
            return false;
        }
        return (clickListener == null) == (that.clickListener == null);
    }

    /**
     * Mixes the base hash with the same fields that equals uses, with the listener as 1 or 0, so
     * equal models hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // four slots that always contribute 0
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (categoryName != null ? categoryName.hashCode() : 0);
        result = 31 * result + (itemSelected ? 1 : 0);
        result = 31 * result + (itemEnabled ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }
}

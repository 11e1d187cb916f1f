/*
 * An Epoxy model that builds a SkyBackgroundItemView in code and binds to it the background, the
 * selected and loading flags, and the click listener. Each setter calls onMutation before writing,
 * so Epoxy's validation can catch a change made after the model was added to a controller. equals
 * and hashCode decide whether a row is rebound.
 */
package ixvelio.app.remove.screen.skywizard;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import ixvelio.app.remove.data.PhotoBackground;

/** Epoxy model of one sky background (SkyBackgroundItemView, built in code). */
public final class SkyBackgroundItemViewModel extends EpoxyModel<SkyBackgroundItemView> {
    public PhotoBackground photoBackground;
    public boolean loading;
    public boolean selected;
    public View.OnClickListener clickListener;

    public SkyBackgroundItemViewModel photoBackground(PhotoBackground photoBackground) {
        onMutation();
        this.photoBackground = photoBackground;
        return this;
    }

    public SkyBackgroundItemViewModel loading(boolean loading) {
        onMutation();
        this.loading = loading;
        return this;
    }

    public SkyBackgroundItemViewModel selected(boolean selected) {
        onMutation();
        this.selected = selected;
        return this;
    }

    public SkyBackgroundItemViewModel clickListener(OnModelClickListener<SkyBackgroundItemViewModel, SkyBackgroundItemView> listener) {
        onMutation();
        // The wrapper calls the model-aware listener with this model and the clicked view. A null
        // listener clears the click handling.
        this.clickListener = listener == null ? null : new WrappedEpoxyModelClickListener<>(listener);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // This is 0 because buildView constructs the view itself instead of inflating a layout.
        return 0;
    }

    @Override
    public View buildView(ViewGroup parent) {
        return new SkyBackgroundItemView(parent.getContext());
    }

    @Override
    public void bind(SkyBackgroundItemView view) {
        view.bind(photoBackground, selected, loading);
        view.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(SkyBackgroundItemView view) {
        // Drops the listener so a recycled view stops calling this model's listener.
        view.setOnClickListener(null);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SkyBackgroundItemViewModel) || !super.equals(o)) {
            return false;
        }
        SkyBackgroundItemViewModel that = (SkyBackgroundItemViewModel) o;
        // Listeners are compared only by whether one is set. A model that differs from the
        // previous one only by a new listener instance counts as equal, so that change alone does
        // not cause a rebind.
        return loading == that.loading && selected == that.selected
                && java.util.Objects.equals(photoBackground, that.photoBackground)
                && (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, with the listener reduced to present or absent,
        // so equal models get equal hashes.
        return java.util.Objects.hash(super.hashCode(), photoBackground, loading, selected, clickListener != null);
    }
}

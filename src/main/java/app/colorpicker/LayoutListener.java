package app.colorpicker;

import android.view.ViewTreeObserver;

// Updates the bar once after its first layout pass, then unregisters itself.
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SlideBar view;

    public LayoutListener(SlideBar view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        SlideBar view = this.view;
        // Removed before updateLayout, so later layout passes, including any the update triggers,
        // never call this again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.updateLayout();
    }
}

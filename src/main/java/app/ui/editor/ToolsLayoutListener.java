/*
 * Waits for a layout pass before running the tools sheet's entry animation, so the view already
 * has its laid-out size when animateIn starts.
 */
package app.ui.editor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.customview.BottomSheetToolsView;

/**
 * Removes itself on the first layout change and then animates the tools view in.
 */
public final class ToolsLayoutListener implements View.OnLayoutChangeListener {
    public final BottomSheetToolsView toolsView;

    public ToolsLayoutListener(BottomSheetToolsView toolsView) {
        this.toolsView = toolsView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                                     int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Removing the listener before animating stops later layout changes, including any that
        // the animation causes, from starting it again.
        view.removeOnLayoutChangeListener(this);
        SheetAnimator bottomSheetBinding = toolsView.binding;
        bottomSheetBinding.animateIn(null, true);
    }
}

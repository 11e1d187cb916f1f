package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;

import tasks.PanelTaskRunnable;

/**
 * Switches the panel into compact mode when its views no longer fit.
 */
public final class PanelLayoutChangeListener implements View.OnLayoutChangeListener {
    public final PanelController owner;

    /**
     * Called when the layout bounds of a view changes due to layout processing.
     *
     * @param v The view whose state has changed.
     * @param left The new value of the view's left property.
     * @param top The new value of the view's top property.
     * @param right The new value of the view's right property.
     * @param bottom The new value of the view's bottom property.
     * @param oldLeft The previous value of the view's left property.
     * @param oldTop The previous value of the view's top property.
     * @param oldRight The previous value of the view's right property.
     * @param oldBottom The previous value of the view's bottom property.
     */
    @Override
    public void onLayoutChange(final View v, final int left, final int top, final int right,
        final int bottom, final int oldLeft, final int oldTop, final int oldRight,
        final int oldBottom) {
        final PanelController panelController = this.owner;
        final View a = panelController.container;
        // Available space is the container size minus its padding. For example, a width of 1080
        // with 24 padding on each side gives 1032.
        final int width = a.getWidth() - a.getPaddingLeft() - a.getPaddingRight();
        final int height = a.getHeight() - a.getPaddingBottom() - a.getPaddingTop();
        final View c = panelController.centerPanel;
        final int d = PanelController.getWidthWithMargins(c);
        int horizontalPadding;
        // Without a center panel, its padding counts as 0.
        if (c != null) {
            final int paddingLeft = c.getPaddingLeft();
            horizontalPadding = c.getPaddingRight() + paddingLeft;
        }
        else {
            horizontalPadding = 0;
        }
        final int centerWidth = d - horizontalPadding;
        int centerHeight;
        if (c == null) {
            centerHeight = 0;
        }
        else {
            // Top and bottom margins are added only when the layout params carry margins.
            centerHeight = c.getHeight();
            final ViewGroup.LayoutParams layoutParams = c.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)layoutParams;
                centerHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }
        }
        int verticalPadding;
        if (c != null) {
            final int paddingTop = c.getPaddingTop();
            verticalPadding = c.getPaddingBottom() + paddingTop;
        }
        else {
            verticalPadding = 0;
        }
        final int centerContentHeight = centerHeight - verticalPadding;
        final int startWidth = PanelController.getWidthWithMargins(panelController.barStartView);
        // The required width is the larger of the center content and the start and end bar views
        // side by side. For example, center 600 with start 300 and end 350 gives 650.
        final int requiredWidth = Math.max(centerWidth, PanelController.getWidthWithMargins(panelController.barEndView) + startWidth);
        final View bottomPanel = panelController.bottomPanel;
        // The fit test counts the bottom panel height, margins included, twice. For example,
        // bottom 120 and center content 400 need a height above 640. Both comparisons are strict,
        // so an exact fit counts as compact.
        int bottomHeight;
        if (bottomPanel == null) {
            bottomHeight = 0;
        }
        else {
            bottomHeight = bottomPanel.getHeight();
            final ViewGroup.LayoutParams layoutParams = bottomPanel.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)layoutParams;
                bottomHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }
        }
        // Compact unless the content fits both horizontally and vertically.
        final boolean compact = !(width > requiredWidth && height > bottomHeight * 2 + centerContentHeight);
        // The update is posted, not applied during layout, and only when the mode flips, so
        // repeated layouts don't queue duplicates.
        if (panelController.compactMode != compact) {
            panelController.compactMode = compact;
            v.post(new PanelTaskRunnable(panelController, 2));
        }
        // Only a change in the view's own width counts. Height-only changes, or any change while
        // compact, post nothing here.
        final boolean widthChanged = right - left != oldRight - oldLeft;
        if (!panelController.compactMode && widthChanged) {
            v.post(new androidx.activity.g_2(panelController, 3));
        }
    }

    public PanelLayoutChangeListener(PanelController owner) {
        this.owner = owner;
    }

}

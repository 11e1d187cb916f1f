/*
 * Holds a root ConstraintLayout and its left and right LinearLayout containers, each set once in
 * the constructor.
 */
package binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of a layout with two panels.
 */
public final class DualPanelBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;

    /**
     * Takes the containers left first, then right; both are LinearLayout, so swapped arguments
     * still compile.
     */
    public DualPanelBinding(ConstraintLayout rootView, LinearLayout leftContainer, LinearLayout rightContainer) {
        this.rootView = rootView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
    }
}

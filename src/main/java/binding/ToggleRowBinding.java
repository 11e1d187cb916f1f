/*
 * Holds a toggle row's root ConstraintLayout, its ImageButton, and the LinearLayout panels at its
 * start and end, all set once in the constructor.
 */
package binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the toggle row layout.
 */
public final class ToggleRowBinding {
    public final ConstraintLayout rootView;
    public final ImageButton toggleButton;
    public final LinearLayout startPanel;
    public final LinearLayout endPanel;

    /**
     * startPanel comes before endPanel; both are LinearLayout, so swapped arguments still compile.
     */
    public ToggleRowBinding(ConstraintLayout rootView, ImageButton toggleButton, LinearLayout startPanel,
            LinearLayout endPanel) {
        this.rootView = rootView;
        this.toggleButton = toggleButton;
        this.startPanel = startPanel;
        this.endPanel = endPanel;
    }
}

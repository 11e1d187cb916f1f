package binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Holds the views of a single button layout.
 */
public final class SingleButtonBinding {
    public final AppCompatButton doneButton;

    /**
     * The button reference is stored as passed, without a null check.
     */
    public SingleButtonBinding(LinearLayout rootView, AppCompatButton doneButton) {
        this.doneButton = doneButton;
    }
}

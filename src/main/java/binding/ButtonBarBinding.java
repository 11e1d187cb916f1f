/*
 * Holds a button bar's root ConstraintLayout with an ImageButton for back and an AppCompatButton
 * for the action, each set once in the constructor and final afterwards.
 */
package binding;

import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of a button bar.
 */
public final class ButtonBarBinding {
    public final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final AppCompatButton actionButton;

    public ButtonBarBinding(ConstraintLayout rootView, ImageButton backButton, AppCompatButton actionButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.actionButton = actionButton;
    }
}

/*
 * Holds the views of a floating action layout: a root ConstraintLayout, a Button and a FrameLayout
 * container. The constructor stores these three in fields of the same name, and they stay fixed
 * afterwards.
 */
package binding;

import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.customview.RotationFloatingActionButton;

/**
 * Holds the views of a floating action layout.
 */
public final class FloatingActionBinding {
    public final ConstraintLayout rootView;
    public final Button actionButton;
    public final FrameLayout actionContainer;

    public FloatingActionBinding(ConstraintLayout rootView, Button actionButton, FrameLayout actionContainer,
            RotationFloatingActionButton floatingActionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.actionContainer = actionContainer;
    }
}

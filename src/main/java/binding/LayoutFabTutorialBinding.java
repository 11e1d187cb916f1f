/*
 * Holds the tutorial overlay's root, its action button, a highlight frame and a second add-photo
 * button, all set once by the constructor.
 */
package binding;

import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.customview.RotationFloatingActionButton;

/**
 * The add-photo tutorial overlay (layout_fab_tutorial, inflated from HomeActivity's
 * viewStubTutorial).
 */
public final class LayoutFabTutorialBinding {
    public final ConstraintLayout root;
    public final Button actionButton;
    public final FrameLayout layoutHighlight;
    /**
     * This is a separate RotationFloatingActionButton from HomeBinding.vAddPhoto, so changes made
     * to one do not reach the other.
     */
    public final RotationFloatingActionButton tutorialAddPhoto;

    public LayoutFabTutorialBinding(ConstraintLayout root, Button actionButton, FrameLayout layoutHighlight,
            RotationFloatingActionButton tutorialAddPhoto) {
        this.root = root;
        this.actionButton = actionButton;
        this.layoutHighlight = layoutHighlight;
        this.tutorialAddPhoto = tutorialAddPhoto;
    }
}

package app.ui.editor;

import ixvelio.app.remove.customview.RotationFloatingActionButton;

/** Runs when the icon rotation ends: the button takes clicks again. */
public final class RotationEndAction implements Runnable {
    public final RotationFloatingActionButton button;

    public RotationEndAction(RotationFloatingActionButton button) {
        this.button = button;
    }

    @Override
    public final void run() {
        button.isRotating = false;
    }
}

package app.ui.listeners;

import android.view.View;

import ixvelio.app.remove.customview.RotationFloatingActionButton;

/**
 * Click delegate; kind 1: the rotation button forwards a click to the listener set on it, except
 * while its icon is rotating.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            RotationFloatingActionButton button = (RotationFloatingActionButton) target;
            if (!button.isRotating && button.userClickListener != null) {
                button.userClickListener.onClick(view);
            }
        }
    }
}

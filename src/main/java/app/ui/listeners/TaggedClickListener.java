package app.ui.listeners;

import android.view.View;

import app.remove.dialog.ConfirmDialog;
import app.remove.dialog.RatingDialog;

/**
 * Click listener of several dialogs; kind picks the branch and target must be that branch's type:
 * 1 ConfirmDialog cancel, 2 RatingDialog third star.
 */
public final class TaggedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TaggedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                ConfirmDialog dialog = (ConfirmDialog) target;
                if (dialog.cancelCallback != null) {
                    dialog.cancelCallback.invoke();
                }
                dialog.dismiss();
                break;
            }
            case 2:
                ((RatingDialog) target).setRating(3);
                break;
            default:
                throw new IllegalStateException("TaggedClickListener has no branch for kind " + kind);
        }
    }
}

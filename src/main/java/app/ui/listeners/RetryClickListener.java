package app.ui.listeners;

import android.view.View;

import app.remove.dialog.ConfirmDialog;
import app.remove.dialog.RatingDialog;

/**
 * Click listener of several dialogs; kind picks the branch and target must be that branch's type:
 * 2 ConfirmDialog confirm, 3 RatingDialog fourth star.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RetryClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                ConfirmDialog dialog = (ConfirmDialog) target;
                if (dialog.confirmCallback != null) {
                    dialog.confirmCallback.invoke();
                }
                dialog.dismiss();
                break;
            }
            case 3:
                ((RatingDialog) target).setRating(4);
                break;
            default:
                throw new IllegalStateException("RetryClickListener has no branch for kind " + kind);
        }
    }
}

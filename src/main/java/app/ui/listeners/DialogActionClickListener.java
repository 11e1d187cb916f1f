package app.ui.listeners;

import android.view.View;

import app.remove.dialog.RemoveBgAnnouncementDialog;

/**
 * Click listener of several screens; kind picks the branch and target must be that branch's type:
 * 1 RemoveBgAnnouncementDialog card (runs the announced action, then closes).
 */
public final class DialogActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                RemoveBgAnnouncementDialog dialog = (RemoveBgAnnouncementDialog) target;
                if (dialog.onActionCallback != null) {
                    dialog.onActionCallback.invoke();
                }
                dialog.dismiss();
                break;
            }
            default:
                throw new IllegalStateException("DialogActionClickListener has no branch for kind " + kind);
        }
    }
}

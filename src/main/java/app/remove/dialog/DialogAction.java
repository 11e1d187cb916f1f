/*
 * Contract for an action that attaches itself to a Dialog and exposes a label.
 */
package app.remove.dialog;

import android.app.Dialog;

public interface DialogAction {
    void attach(Dialog dialog);

    String getLabel();
}

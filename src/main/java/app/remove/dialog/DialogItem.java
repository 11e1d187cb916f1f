package app.remove.dialog;

/**
 * The action a ConfirmDialogFragment button runs: DialogAction under the name its implementors use.
 */
public interface DialogItem extends DialogAction {
}

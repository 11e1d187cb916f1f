/*
 * Dialog callback that closes the dialog it is given, if any, and then hands the stored failure's
 * result to the fragment's handleEvent.
 */
package editor;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import event.ErrorEvent;

public final class DismissDialogLambda extends Lambda implements Function1 {
    public final RemoveBackgroundMainEditorFragment fragment;
    public final ErrorEvent $errorState;

    public DismissDialogLambda(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, ErrorEvent errorEvent) {
        super(1);
        this.fragment = removeBackgroundMainEditorFragment;
        this.$errorState = errorEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        Dialog dialog = (Dialog) obj;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Runs even when dialog is null; the stored event must be an ErrorEvent.Failure, otherwise
        // this cast throws ClassCastException.
        this.fragment.handleEvent(((ErrorEvent.Failure) this.$errorState).result);
        return Unit.INSTANCE;
    }
}

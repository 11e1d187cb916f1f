/*
 * Closes an error dialog and, when the failed action carried by the error was a save, runs the
 * save again through the view model.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.app.Dialog;

import kotlin.Unit;
import events.AnimeResultEvent;
import events.ErrorEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogHandler extends Lambda implements Function1 {
    public final ErrorEvent dialogState;
    public final EditBackgroundFragment fragment;

    public DismissDialogHandler(EditBackgroundFragment editBackgroundFragment, ErrorEvent errorEvent) {
        super(1);
        this.fragment = editBackgroundFragment;
        this.dialogState = errorEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        Dialog dialog = (Dialog) obj;
        // A null dialog is tolerated; the retry check still runs.
        if (dialog != null) {
            dialog.dismiss();
        }
        // The cast assumes the error is of the WithResult kind; any other ErrorEvent throws
        // ClassCastException here.
        AnimeResultEvent result = ((ErrorEvent.WithResult) this.dialogState).result;
        // Only a failed save is retried when the dialog is closed.
        if (result instanceof EditBackgroundViewModel.Action.Save) {
            this.fragment.getViewModel().save();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Click handler for an error action that forwards the result carried by a stored
 * ErrorEvent.Failure to the fragment's handleEvent.
 */
package editor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import event.ErrorEvent;

public final class ErrorActionClickListener implements View.OnClickListener {
    public final RemoveBackgroundMainEditorFragment fragment;
    public final ErrorEvent $errorState;

    public ErrorActionClickListener(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment, ErrorEvent errorEvent) {
        this.fragment = removeBackgroundMainEditorFragment;
        this.$errorState = errorEvent;
    }

    @Override
    public final void onClick(View view) {
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
        Intrinsics.checkNotNullParameter(removeBackgroundMainEditorFragment, "this$0");
        ErrorEvent errorEvent = this.$errorState;
        // Both fields are null-checked at click time; the event must be an ErrorEvent.Failure or
        // the following cast throws ClassCastException. Unlike DismissDialogLambda, no dialog is
        // closed here.
        Intrinsics.checkNotNullParameter(errorEvent, "$errorState");
        removeBackgroundMainEditorFragment.handleEvent(((ErrorEvent.Failure) errorEvent).result);
    }
}

/*
 * When invoked it calls updateButtons on the activity and returns Unit; it takes no arguments and
 * keeps no state besides the activity.
 */
package editor.callbacks;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class RefreshEditorCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object invoke() {
        activity.updateButtons();
        return kotlin.Unit.INSTANCE;
    }

    public RefreshEditorCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}

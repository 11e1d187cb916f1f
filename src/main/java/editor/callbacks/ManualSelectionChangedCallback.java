/*
 * When invoked it calls updateRemoveVisibility on the activity and returns Unit; it takes no
 * arguments and keeps no state besides the activity.
 */
package editor.callbacks;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class ManualSelectionChangedCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object invoke() {
        activity.updateRemoveVisibility();
        return kotlin.Unit.INSTANCE;
    }

    public ManualSelectionChangedCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}

/*
 * When invoked it logs POPUP_REVERT_CLICK_CANCEL with the activity's session id and returns Unit;
 * it does not touch the view model or the editor state.
 */
package editor.callbacks;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import analytics.AnalyticsEvent;

public final class RevertCancelCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object invoke() {
        String source = activity.getSessionId();
        new AnalyticsEvent("POPUP_REVERT_CLICK_CANCEL", source).log();
        return kotlin.Unit.INSTANCE;
    }

    public RevertCancelCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}

/*
 * When invoked it logs the EDITOR_CLICK_TAB_OTHER analytics event with the activity's session id
 * and returns Unit; it changes no editor state.
 */
package editor.callbacks;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import analytics.AnalyticsEvent;

public final class OtherTabClickCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object invoke() {
        String source = activity.getSessionId();
        new AnalyticsEvent("EDITOR_CLICK_TAB_OTHER", source).log();
        return kotlin.Unit.INSTANCE;
    }

    public OtherTabClickCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}

/*
 * Confirms a revert. When invoked it logs POPUP_REVERT_CLICK_REVERT with the session id, then
 * calls reload on the view model.
 */
package editor.callbacks;


import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import analytics.AnalyticsEvent;

public final class RevertConfirmCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object invoke() {
        RemoveObjectActivity activity = this.activity;
        String source = activity.getSessionId();
        new AnalyticsEvent("POPUP_REVERT_CLICK_REVERT", source).log();
        // The event is logged before reload, so it is recorded even if reload throws.
        RemoveObjectViewModel viewModel = activity.getViewModel();
        viewModel.reload();
        return kotlin.Unit.INSTANCE;
    }

    public RevertConfirmCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}

package editor.callbacks;

import kotlinx.coroutines.r0_2;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import u9.AnalyticsEvent;

/**
 * Revert popup confirmed: logs the click, then starts the revert.
 */
public final class RevertConfirmCallback extends vi.k_2 implements ui.a_2 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object n() {
        RemoveObjectActivity activity = this.activity;
        String source = activity.getAnalyticsSource();
        new AnalyticsEvent("POPUP_REVERT_CLICK_REVERT", source).log();
        RemoveObjectViewModel viewModel = activity.getViewModel();
        // Launched in the view model's scope, like the remove-all job.
        kotlinx.coroutines.h.b(androidx.lifecycle.q0_2.q(viewModel), r0_2.b, 0, new RevertImageJob(viewModel, null), 2);
        return ii.m_2.a;
    }

    public RevertConfirmCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}

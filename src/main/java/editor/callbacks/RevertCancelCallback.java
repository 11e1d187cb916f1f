package editor.callbacks;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import u9.AnalyticsEvent;

/**
 * Revert popup cancelled: only logs the click and leaves the image as it is.
 */
public final class RevertCancelCallback extends vi.k_2 implements ui.a_2 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object n() {
        String source = activity.getAnalyticsSource();
        new AnalyticsEvent("POPUP_REVERT_CLICK_CANCEL", source).log();
        return ii.m_2.a;
    }

    public RevertCancelCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}

package editor.callbacks;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import u9.AnalyticsEvent;

/**
 * Logs the other-tab click with the activity's analytics source; no editor state changes.
 */
public final class OtherTabClickCallback extends vi.k_2 implements ui.a_2 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object n() {
        String source = activity.getAnalyticsSource();
        new AnalyticsEvent("EDITOR_CLICK_TAB_OTHER", source).log();
        return ii.m_2.a;
    }

    public OtherTabClickCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}

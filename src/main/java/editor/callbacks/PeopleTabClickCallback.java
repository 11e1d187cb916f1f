package editor.callbacks;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import u9.AnalyticsEvent;

/**
 * Logs the people-tab click with the activity's analytics source; no editor state changes.
 */
public final class PeopleTabClickCallback extends vi.k_2 implements ui.a_2 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object n() {
        String source = activity.getAnalyticsSource();
        new AnalyticsEvent("EDITOR_CLICK_TAB_PEOPLE", source).log();
        return ii.m_2.a;
    }

    public PeopleTabClickCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}

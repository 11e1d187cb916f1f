package editor.callbacks;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * No-argument callback that forwards a manual selection change to the activity.
 */
public final class ManualSelectionChangedCallback extends vi.k_2 implements ui.a_2 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object n() {
        activity.onManualSelectionChanged();
        return ii.m_2.a;
    }

    public ManualSelectionChangedCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}

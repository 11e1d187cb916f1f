package editor.callbacks;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * No-argument callback that forwards to the activity's refreshEditor.
 */
public final class RefreshEditorCallback extends vi.k_2 implements ui.a_2 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object n() {
        activity.refreshEditor();
        return ii.m_2.a;
    }

    public RefreshEditorCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}

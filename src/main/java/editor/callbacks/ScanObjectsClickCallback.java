package editor.callbacks;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Shows the scanning message, then starts object detection in the view model.
 */
public final class ScanObjectsClickCallback extends vi.k_2 implements ui.a_2 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object n() {
        RemoveObjectActivity activity = this.activity;
        String string = activity.getString(ixvelio.app.remove.R.string.popup_loading_scan_objects);
        vi.j_2.e(string, "getString(R.string.popup_loading_scan_objects)");
        // Progress is shown first so it is visible while detection runs.
        activity.showProgress(string);
        activity.getViewModel().detectObjects();
        return ii.m_2.a;
    }

    public ScanObjectsClickCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}

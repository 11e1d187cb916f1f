/*
 * When invoked it shows a loading message taken from the popup_loading_scan_objects string, then
 * calls detectObjects on the view model.
 */
package editor.callbacks;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class ScanObjectsClickCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object invoke() {
        RemoveObjectActivity activity = this.activity;
        String string = activity.getString(ixvelio.app.remove.R.string.popup_loading_scan_objects);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_loading_scan_objects)");
        // Loading is shown before detection starts, so it is already visible during the scan.
        activity.showLoading(string);
        activity.getViewModel().detectObjects();
        return kotlin.Unit.INSTANCE;
    }

    public ScanObjectsClickCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}

/*
 * When invoked it shows a loading message taken from the popup_loading_save_image string, then
 * calls saveImage on the view model.
 */
package editor.callbacks;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class SaveImageClickCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object invoke() {
        RemoveObjectActivity activity = this.activity;
        String string = activity.getString(ixvelio.app.remove.R.string.popup_loading_save_image);
        // If getString returns null, this check throws an exception that names the expression, and
        // no loading message is shown.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_loading_save_image)");
        activity.showLoading(string);
        // Loading is shown first, so it is already visible when the save begins.
        activity.getViewModel().saveImage();
        return kotlin.Unit.INSTANCE;
    }

    public SaveImageClickCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}

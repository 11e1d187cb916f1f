/*
 * When invoked it asks the view model to apply QualityLevel.HIGH, with false as the second
 * argument. Unlike SaveImageClickCallback, it shows no loading message and logs nothing.
 */
package editor.callbacks;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class SaveHighQualityCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object invoke() {
        activity.getViewModel().applyQuality(QualityLevel.HIGH, false);
        return kotlin.Unit.INSTANCE;
    }

    public SaveHighQualityCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}

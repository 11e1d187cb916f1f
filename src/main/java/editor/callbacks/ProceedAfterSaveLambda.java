/*
 * Saves the current image through the editor activity's view model when invoked.
 * SavedImagePopupLambda passes it to the interstitial ad service, so saving can follow the ad.
 */
package editor.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class ProceedAfterSaveLambda extends Lambda implements Function0 {
    public final RemoveObjectActivity activity;

    public ProceedAfterSaveLambda(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.getViewModel().saveImage();
        return Unit.INSTANCE;
    }
}

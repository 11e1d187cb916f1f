/*
 * Applies the HIGH quality level through the editor activity's view model when invoked, passing
 * false as the second argument, and returns Unit; ShowSaveAdLambda hands it to the ad service as
 * its callback.
 */
package editor.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class ApplyHighStatus extends Lambda implements Function0 {
    public final RemoveObjectActivity activity;

    public ApplyHighStatus(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.getViewModel().applyQuality(QualityLevel.HIGH, false);
        return Unit.INSTANCE;
    }
}

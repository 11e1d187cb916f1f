package editor.callbacks;

import android.graphics.Bitmap;

import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The pad's mask for "Remove": the selected object ids and types, read when the mask is ready, go
 * with it to the view model's removal.
 */
public final class ProcessSelectedObjectsAction implements Function1<Bitmap, Unit> {
    public final RemoveObjectActivity activity;

    public ProcessSelectedObjectsAction(RemoveObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Bitmap mask) {
        IxveLioPadView pad = activity.binding.vSnapPad;
        activity.getViewModel().removeObjects(pad.getSelectedIds(), pad.getSelectedObjectTypes(), mask);
        return Unit.INSTANCE;
    }
}

/*
 * Applies a selection change for drawn shapes. invoke gets a list of ids and a flag, adds the ids
 * to or removes them from the SnapDrawingView's selectedIds list, redraws that view and has the
 * activity update remove visibility. The drawing view is reached through the activity binding,
 * then the pad view's binding, whose field d is cast to SnapDrawingView.
 */
package editor.callbacks;

import com.google.android.gms.internal.ads.qa0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import binding.ActivityRemoveObjectBinding;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class DrawingIdsChangedCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object invoke(Object idsValue, Object selectedValue) {
        List list = (List) idsValue;
        boolean booleanValue = (Boolean) selectedValue;
        // A null ids list throws here, before any selection state changes.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "ids");
        RemoveObjectActivity activity = this.activity;
        ActivityRemoveObjectBinding binding = activity.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        IxveLioPadView padView = binding.ixveLioPadView;
        qa0 padBinding = padView.binding;
        if (padBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SnapDrawingView drawingView = (SnapDrawingView) padBinding.d;
        ArrayList selectedIds = drawingView.selectedIds;
        // Selected ids are added, deselected ones removed
        if (booleanValue) {
            // addAll does not check for duplicates, so an id that is already selected is stored
            // twice; removeAll later drops every copy.
            selectedIds.addAll((Collection) list);
        } else {
            selectedIds.removeAll((Collection) list);
        }
        // Schedules a redraw so the view reflects the updated selection list.
        drawingView.invalidate();
        activity.updateRemoveVisibility();
        return kotlin.Unit.INSTANCE;
    }

    public DrawingIdsChangedCallback(RemoveObjectActivity activity) {
        super(2);
        this.activity = activity;
    }
}

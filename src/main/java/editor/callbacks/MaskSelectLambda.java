package editor.callbacks;

import com.google.android.gms.internal.ads.qa0;

import java.util.ArrayList;

import analytics.AnalyticsEvent;
import binding.RemoveObjectBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Called with a mask id and a checked flag when an object checkbox toggles. It logs the change and
 * sets the id's membership in the drawing view's selection to match the flag.
 */
public final class MaskSelectLambda extends Lambda implements Function2 {
    public final RemoveObjectActivity activity;

    public MaskSelectLambda(RemoveObjectActivity removeObjectActivity) {
        super(2);
        this.activity = removeObjectActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        Intrinsics.checkNotNullParameter(str, "maskId");
        RemoveObjectActivity removeObjectActivity = this.activity;
        if (booleanValue) {
            // The mask id must parse as an int; otherwise NumberFormatException is thrown before
            // the selection changes.
            new AnalyticsEvent("EDITOR_OBJECT_SELECT_CHECKBOX", removeObjectActivity.getSessionId(), Integer.parseInt(str)).log();
        } else {
            new AnalyticsEvent("EDITOR_OBJECT_DESELECT_CHECKBOX", removeObjectActivity.getSessionId(), Integer.parseInt(str)).log();
        }
        RemoveObjectBinding removeObjectBinding = removeObjectActivity.binding;
        if (removeObjectBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        IxveLioPadView ixveLioPadView = removeObjectBinding.padView;
        ixveLioPadView.getClass();
        qa0 qa0Var = ixveLioPadView.binding;
        if (qa0Var == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SnapDrawingView snapDrawingView = (SnapDrawingView) qa0Var.d;
        snapDrawingView.getClass();
        ArrayList arrayList = snapDrawingView.selectedMaskIds;
        // The flag decides add or remove, and also picks the analytics
        // event. An id is added only when absent, so this path never creates duplicates.
        if (!booleanValue) {
            arrayList.remove(str);
        } else if (!arrayList.contains(str)) {
            arrayList.add(str);
        }
        // The redraw and the visibility update run after the list changes, so both see the new
        // selection.
        snapDrawingView.invalidate();
        removeObjectActivity.updateRemoveVisibility();
        return Unit.INSTANCE;
    }
}

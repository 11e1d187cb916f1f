/*
 * Selects or deselects an AI-detected object mask by id. invoke logs a select or deselect event
 * with the id parsed as an int. It then sets the selected state on the matching DetectObjectModel
 * entries, passes the same state to the adapter, updates the select-all state and the remove
 * visibility. The model list and adapter both belong to the AiDetectedObjectsView in the activity
 * binding.
 */
package editor.callbacks;

import java.util.ArrayList;

import binding.ActivityRemoveObjectBinding;
import ixvelio.app.remove.customview.AiDetectedObjectsView;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import analytics.AnalyticsEvent;

public final class MaskSelectionCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object invoke(Object maskIdValue, Object selectedValue) {
        String maskId = (String) maskIdValue;
        boolean booleanValue = (Boolean) selectedValue;
        // A null mask id throws here, before any event is logged.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(maskId, "masId");
        RemoveObjectActivity activity = this.activity;
        if (booleanValue) {
            String source = activity.getSessionId();
            // The id must be a decimal integer string such as "12", which logs 12; otherwise
            // parseInt throws NumberFormatException before any model is touched.
            int parseInt = Integer.parseInt(maskId);
            new AnalyticsEvent("EDITOR_OBJECT_SELECT_MASK", source, parseInt).log();
        } else {
            String source = activity.getSessionId();
            int parseInt = Integer.parseInt(maskId);
            new AnalyticsEvent("EDITOR_OBJECT_DESELECT_MASK", source, parseInt).log();
        }
        ActivityRemoveObjectBinding binding = activity.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AiDetectedObjectsView objectsView = binding.aiDetectedObjectsView;
        for (DetectObjectModel model : (ArrayList<DetectObjectModel>) objectsView.objects) {
            // The loop does not stop at the first match, so every model with this required mask id
            // takes the new state.
            if (kotlin.jvm.internal.Intrinsics.areEqual(model.getRequiredMaskId(), maskId)) {
                model.setSelected(booleanValue);
            }
        }
        objectsView.adapter.setMaskSelected(maskId, booleanValue);
        objectsView.updateSelectAllState();
        activity.updateRemoveVisibility();
        return kotlin.Unit.INSTANCE;
    }

    public MaskSelectionCallback(RemoveObjectActivity activity) {
        super(2);
        this.activity = activity;
    }
}

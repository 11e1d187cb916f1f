/*
 * Per-object selection callback for the detected-objects view. It passes the mask id and flag to
 * the view's onObjectSelect handler when one is set, then always refreshes the select-all state so
 * it matches the change.
 */
package app.ui.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.customview.AiDetectedObjectsView;

public final class MaskSelectForwarder extends Lambda<Unit> implements Function2<String, Boolean, Unit> {

    public final AiDetectedObjectsView view;

    public MaskSelectForwarder(AiDetectedObjectsView view) {
        super(2);
        this.view = view;
    }

    @Override
    public final Unit invoke(String maskId, Boolean selected) {
        // A null maskId throws before anything is forwarded; selected is not checked and may be
        // null.
        Intrinsics.checkNotNullParameter(maskId, "maskId");
        Function2<String, Boolean, Unit> onObjectSelect = view.getOnObjectSelect();
        if (onObjectSelect != null) {
            onObjectSelect.invoke(maskId, selected);
        }
        view.updateSelectAllState();
        return Unit.INSTANCE;
    }
}

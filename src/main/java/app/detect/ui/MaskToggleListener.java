/*
 * Handles a click on one row of an object list. It flips the selection of that row's mask through
 * ObjectListAdapter.setMaskSelected, then passes the mask id and new state to the adapter's
 * selectionListener when one is set.
 */
package app.detect.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.network.model.DetectObjectModel;

public final class MaskToggleListener implements View.OnClickListener {
    public final ObjectListAdapter adapter;
    public final DetectObjectModel obj;
    public final int position;

    public MaskToggleListener(ObjectListAdapter objectListAdapter, DetectObjectModel detectObjectModel, int position) {
        this.adapter = objectListAdapter;
        this.obj = detectObjectModel;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ObjectListAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        DetectObjectModel obj = this.obj;
        Intrinsics.checkNotNullParameter(obj, "$obj");
        // Clicks on masks already in removedMaskIds are ignored, so a removed object cannot be
        // toggled.
        if (!adapter.removedMaskIds.contains(obj.getRequiredMaskId())) {
            // The new state is the negation of the adapter's current item at the bound position,
            // not of obj's own flag.
            boolean selected = !((DetectObjectModel) adapter.items.get(this.position)).isSelected();
            adapter.setMaskSelected(obj.getRequiredMaskId(), selected);
            Function2<String, Boolean, Unit> function2 = adapter.selectionListener;
            if (function2 != null) {
                function2.invoke(obj.getRequiredMaskId(), selected);
            }
        }
    }
}

/*
 * Handles a tap on the brush entry of the tutorial overlay. It closes the brush tutorial, switches
 * the bottom tools to manual brush mode, logs the spotlight click and then runs the optional
 * follow-up callback. TutorialInflateListener creates it with that callback.
 */
package editor.callbacks;

import android.view.View;

import analytics.AnalyticsEvent;
import binding.RemoveObjectBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class BrushTutorialClickListener implements View.OnClickListener {
    public final RemoveObjectActivity activity;
    public final Function0 callback;

    public BrushTutorialClickListener(RemoveObjectActivity removeObjectActivity, Function0 function0) {
        this.activity = removeObjectActivity;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        int i = RemoveObjectActivity.DEFAULT_INDEX;
        RemoveObjectActivity removeObjectActivity = this.activity;
        Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
        // The tutorial is hidden before the binding check, so it is gone even when the
        // uninitialized-binding exception follows.
        removeObjectActivity.hideBrushTutorial();
        RemoveObjectBinding removeObjectBinding = removeObjectActivity.binding;
        if (removeObjectBinding != null) {
            removeObjectBinding.bottomToolsView.selectMode(BottomToolsView.ToolMode.MANUAL);
            // The analytics event is logged only after the tool mode has been switched.
            new AnalyticsEvent("TUTORIAL_VIEW_BRUSH_CLICK_SPOTLIGHT").log();
            Function0 function0 = this.callback;
            // The callback may be null; then the click ends after the mode switch.
            if (function0 != null) {
                function0.invoke();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}

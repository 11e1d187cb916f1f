/*
 * Handles a tap on the one-touch entry of the tutorial overlay. It dismisses the tutorials,
 * selects the ONE_TOUCH tool mode and then runs the optional callback. TutorialInflateListener
 * creates it with the same callback it gives the other tutorial listeners.
 */
package editor.callbacks;

import android.view.View;

import binding.RemoveObjectBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class OneTouchClickListener implements View.OnClickListener {
    public final RemoveObjectActivity activity;
    public final Function0 callback;

    public OneTouchClickListener(RemoveObjectActivity removeObjectActivity, Function0 function0) {
        this.activity = removeObjectActivity;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        int i = RemoveObjectActivity.DEFAULT_INDEX;
        RemoveObjectActivity removeObjectActivity = this.activity;
        Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
        // Tutorials are dismissed before the binding check, so they close even when the binding
        // turns out to be uninitialized and the method throws.
        removeObjectActivity.dismissTutorials();
        RemoveObjectBinding removeObjectBinding = removeObjectActivity.binding;
        if (removeObjectBinding != null) {
            BottomToolsView.ToolMode toolMode = BottomToolsView.ToolMode.ONE_TOUCH;
            removeObjectBinding.bottomToolsView.selectMode(toolMode);
            // A null callback ends the click after the mode change; no analytics event is logged
            // here.
            Function0 function0 = this.callback;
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

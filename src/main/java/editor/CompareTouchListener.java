/*
 * Touch handler for the compare button that reveals the editor view's compare image only while a
 * finger is held down and sends an analytics event on each press. It reads the fragment's binding
 * anew on every event and mirrors the visibility in the button's pressed state.
 */
package editor;

import android.view.MotionEvent;
import android.view.View;

import analytics.AnalyticsEvent;
import binding.RemoveBackgroundBinding;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class CompareTouchListener implements View.OnTouchListener {
    public final RemoveBackgroundMainEditorFragment fragment;

    public CompareTouchListener(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        this.fragment = removeBackgroundMainEditorFragment;
    }

    // Shows the compare image while pressed (ACTION_DOWN) and hides it on ACTION_UP or ACTION_CANCEL.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
        Intrinsics.checkNotNullParameter(removeBackgroundMainEditorFragment, "this$0");
        // Masking with 255 (MotionEvent.ACTION_MASK) strips the pointer-index bits; move and
        // secondary-pointer codes then fall through both branches and change nothing.
        int action = motionEvent.getAction() & 255;
        if (action != 0) {
            // Cancel is treated like up, so the image is also hidden when the gesture is taken
            // away, for example when a parent view intercepts it.
            if (action == 1 || action == 3) {
                RemoveBackgroundBinding removeBackgroundBinding = removeBackgroundMainEditorFragment.binding;
                Intrinsics.checkNotNull(removeBackgroundBinding);
                removeBackgroundBinding.editorView.compareView.compareImage.setVisibility(View.GONE);
                RemoveBackgroundBinding removeBackgroundBinding2 = removeBackgroundMainEditorFragment.binding;
                Intrinsics.checkNotNull(removeBackgroundBinding2);
                removeBackgroundBinding2.compareButton.setPressed(false);
            }
        } else {
            RemoveBackgroundBinding removeBackgroundBinding3 = removeBackgroundMainEditorFragment.binding;
            Intrinsics.checkNotNull(removeBackgroundBinding3);
            removeBackgroundBinding3.editorView.compareView.compareImage.setVisibility(View.VISIBLE);
            RemoveBackgroundBinding removeBackgroundBinding4 = removeBackgroundMainEditorFragment.binding;
            Intrinsics.checkNotNull(removeBackgroundBinding4);
            removeBackgroundBinding4.compareButton.setPressed(true);
            // Sent once per press, not on release.
            new AnalyticsEvent("REMOVEBG_RESULT_CLICK_COMPARE").send();
        }
        // Returning true for every action consumes the gesture, which Android needs in order to
        // keep delivering the later UP or CANCEL to this listener.
        return true;
    }
}

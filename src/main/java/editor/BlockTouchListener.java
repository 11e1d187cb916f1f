/*
 * Handles touches for a target chosen by kind, and only kind 1 is handled. Pressing the preview
 * button turns the edit-background pad's preview mode on, and a release or cancel turns it off
 * again.
 */
package editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import analytics.AnalyticsEvent;
import binding.FragmentEditBackgroundBinding;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

/**
 * Touch listener of several screens; kind picks the branch and target must be that branch's type:
 * 1 EditBackgroundFragment's Preview button (hold to see the cut-out without its new background).
 */
public final class BlockTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public BlockTouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Any other kind throws on the first touch, not when the listener is built.
        if (kind != 1) {
            throw new IllegalStateException("BlockTouchListener has no branch for kind " + kind);
        }
        FragmentEditBackgroundBinding binding = ((EditBackgroundFragment) target).binding;
        if (binding == null) {
            // Without a view binding the touch is not consumed, so the view's own handling still
            // runs.
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            binding.snapPad.setPreviewMode(true);
            view.setPressed(true);
            new AnalyticsEvent("REMOVEBG_EDITBG_CLICK_PREVIEW").log();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            binding.snapPad.setPreviewMode(false);
            view.setPressed(false);
        }
        // Every event is consumed, moves included. Returning true on the down event is what makes
        // the later up or cancel arrive here and end the preview.
        return true;
    }
}

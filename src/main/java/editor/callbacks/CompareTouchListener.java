/*
 * Drives the hold-to-compare gesture for two editor screens from one touch listener. The type
 * value picks the screen, and the target is cast to the matching activity. A press shows the
 * comparison view and marks a button pressed; a release or cancel reverses both. Each press logs
 * an analytics event. The listener consumes every event, so one press is always paired with its
 * release.
 */
package editor.callbacks;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import analytics.AnalyticsEvent;
import app.remove.base.BaseActivity;
import binding.EditorScreenBinding;
import binding.RemoveObjectBinding;

import com.google.android.gms.internal.ads.qa0;

import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity;

public final class CompareTouchListener implements View.OnTouchListener {
    // 0: remove-object editor, otherwise sky wizard editor
    public final int type;
    /**
     * Must be a RemoveObjectActivity when type is 0 and a SkyWizardActivity for any other value,
     * or the cast in onTouch throws ClassCastException.
     */
    public final BaseActivity target;

    public CompareTouchListener(BaseActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only 0 selects the remove-object branch; every other value, including negatives, falls
        // through to the sky wizard branch.
        switch (this.type) {
            case 0:
                int i2 = RemoveObjectActivity.DEFAULT_INDEX;
                RemoveObjectActivity removeObjectActivity = (RemoveObjectActivity) this.target;
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                // Masking with 255 removes the pointer-index bits. Value 0 is a first-finger down,
                // 1 an up and 3 a cancel. A second finger going down gives 0x0105, which masks to
                // 5 and is ignored.
                int action2 = motionEvent.getAction() & 255;
                if (action2 != 0) {
                    // A cancel is handled like an up, so the comparison also ends when a parent
                    // view takes over the gesture.
                    if (action2 == 1 || action2 == 3) {
                        RemoveObjectBinding removeObjectBinding = removeObjectActivity.binding;
                        // The binding is read again and checked before each use. An uninitialized
                        // binding throws instead of silently skipping the update.
                        if (removeObjectBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        qa0 qa0Var = removeObjectBinding.padView.binding;
                        if (qa0Var == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView) qa0Var.c).setVisibility(View.GONE);
                        RemoveObjectBinding removeObjectBinding2 = removeObjectActivity.binding;
                        if (removeObjectBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        removeObjectBinding2.compareButton.setPressed(false);
                    }
                } else {
                    // The compare event is logged on press only, with the session id and the view
                    // model's tracking label, before the image is shown.
                    String sessionId = removeObjectActivity.getSessionId();
                    String trackingLabel = removeObjectActivity.getViewModel().trackingLabel;
                    new AnalyticsEvent("EDITOR_CLICK_COMPARE", sessionId, trackingLabel).log();
                    RemoveObjectBinding removeObjectBinding3 = removeObjectActivity.binding;
                    if (removeObjectBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    qa0 qa0Var2 = removeObjectBinding3.padView.binding;
                    if (qa0Var2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView) qa0Var2.c).setVisibility(View.VISIBLE);
                    RemoveObjectBinding removeObjectBinding4 = removeObjectActivity.binding;
                    if (removeObjectBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    removeObjectBinding4.compareButton.setPressed(true);
                }
                // Returning true for every action, the down included, keeps this view receiving
                // the rest of the gesture. Without it the up or cancel would never arrive and the
                // comparison image would stay visible.
                return true;
            default:
                int i = SkyWizardActivity.DEFAULT_INDEX;
                SkyWizardActivity skyWizardActivity = (SkyWizardActivity) this.target;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                int action = motionEvent.getAction() & 255;
                if (action != 0) {
                    if (action == 1 || action == 3) {
                        databinding.ActivitySkyWizardBinding editorScreenBinding = skyWizardActivity.binding;
                        if (editorScreenBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // On release the editor view goes back to the edited image.
                        editorScreenBinding.editorView.showOriginalImage(false);
                        databinding.ActivitySkyWizardBinding editorScreenBinding2 = skyWizardActivity.binding;
                        if (editorScreenBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        editorScreenBinding2.undoButton.setPressed(false);
                    }
                } else {
                    databinding.ActivitySkyWizardBinding editorScreenBinding3 = skyWizardActivity.binding;
                    if (editorScreenBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // In this branch a press shows the original image and marks undoButton, not a
                    // compare button, as pressed.
                    editorScreenBinding3.editorView.showOriginalImage(true);
                    databinding.ActivitySkyWizardBinding editorScreenBinding4 = skyWizardActivity.binding;
                    if (editorScreenBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editorScreenBinding4.undoButton.setPressed(true);
                    // Unlike the other branch, the event is logged after the view changes and
                    // carries no session id or label.
                    new AnalyticsEvent("SKY_EDITOR_CLICK_COMPARE").log();
                }
                return true;
        }
    }
}

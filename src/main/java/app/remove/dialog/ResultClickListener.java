/*
 * Click listener dispatched by kind: closing the rating dialog, running a confirm dialog's primary
 * action, retrying the anime view model, redo in the object-removal editor, hiding the enhance
 * tutorial, and starting a crop in background removal for kind 5 and above. Redo checks in the
 * opposite order from undo: applied edits in the view model's redoHistory are redone first on an
 * IO coroutine, and only when that history is empty does it restore the last undone stroke in the
 * drawing view. A target of the wrong type fails with ClassCastException on click.
 */
package app.remove.dialog;

import android.view.View;

import analytics.AnalyticsEvent;
import binding.RemoveBackgroundBinding;
import binding.RemoveObjectBinding;
import com.google.android.gms.internal.ads.qa0;
import crop.CropAction;
import editor.callbacks.RedoChange;
import editor.callbacks.RemoveObjectViewModel;
import java.util.Stack;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import analytics.AnalyticsKt;

import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class ResultClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Nothing checks that kind and target match; the cast in the chosen branch is the first check.
     */
    public ResultClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                RatingDialog ratingDialog = (RatingDialog) target;
                Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
                // The close event is sent before the dismissal and before the later callback runs.
                new AnalyticsEvent("POPUP_RATE_APP_CLICK_CLOSE").send();
                ratingDialog.dismiss();
                // Closing is "later": the later action the caller set runs.
                Function0 laterCallback = ratingDialog.laterCallback;
                if (laterCallback != null) {
                    laterCallback.invoke();
                }
                break;
            case 1:
                ConfirmDialogFragment confirmDialog = (ConfirmDialogFragment) target;
                Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
                // A null primaryAction makes the click do nothing; otherwise attach receives the
                // fragment's current dialog.
                DialogItem action = confirmDialog.primaryAction;
                if (action != null) {
                    action.attach(confirmDialog.getDialog());
                }
                break;
            case 2:
                QuaroVikActivity animeActivity = (QuaroVikActivity) target;
                int animeFlag = QuaroVikActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(animeActivity, "this$0");
                // Retry is delegated entirely to the view model.
                animeActivity.getViewModel().retry();
                break;
            case 3:
                RemoveObjectActivity removeObjectActivity = (RemoveObjectActivity) target;
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                RemoveObjectBinding binding = removeObjectActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // As with undo, the 1-touch redo event is logged only in ONE_TOUCH mode, whatever
                // the rest of the branch does.
                boolean oneTouch = false;
                if (binding.bottomTools.mode == BottomToolsView.ToolMode.ONE_TOUCH) {
                    oneTouch = true;
                }
                if (oneTouch) {
                    AnalyticsKt.logEvent("EDITOR_1TOUCH_CLICK_REDO");
                }
                // An empty redoHistory hands the click to the drawing view's undone strokes; if
                // both are empty, the click does nothing beyond the optional log.
                if (removeObjectActivity.getViewModel().redoHistory.isEmpty()) {
                    RemoveObjectBinding binding2 = removeObjectActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The editor view's late-initialized inner binding holds the SnapDrawingView
                    // in d; an unset binding throws UninitializedPropertyAccessException.
                    qa0 drawingBinding = binding2.editorView.binding;
                    if (drawingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else if (!((SnapDrawingView) drawingBinding.d).undonePaths.isEmpty()) {
                        RemoveObjectBinding binding3 = removeObjectActivity.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        qa0 drawingBinding2 = binding3.editorView.binding;
                        if (drawingBinding2 != null) {
                            SnapDrawingView snapDrawingView = (SnapDrawingView) drawingBinding2.d;
                            Stack stack = snapDrawingView.undonePaths;
                            if (!stack.isEmpty()) {
                                // Moves the newest undone stroke back: paths [a] with undonePaths
                                // [b] become paths [a, b] and undonePaths empty.
                                snapDrawingView.paths.add((SnapDrawingView.DrawPath) stack.pop());
                                // The view redraws, then the optional listener is told the stroke
                                // list changed.
                                snapDrawingView.invalidate();
                                Function0<Unit> changeListener = snapDrawingView.onChanged;
                                if (changeListener != null) {
                                    changeListener.invoke();
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                    // The redo event carries the view model's session and image IDs.
                    String source = viewModel.sessionId;
                    String detail = viewModel.imageId;
                    new AnalyticsEvent("EDITOR_CLICK_REDO", source, detail).send();
                    // This repeats the emptiness check already made above before launching.
                    if (!viewModel.redoHistory.isEmpty()) {
                        // RedoChange runs on the IO dispatcher in the view model scope; the
                        // returned job is not stored, unlike undoJob in the undo branch.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RedoChange(viewModel, null));
                    }
                }
                break;
            case 4:
                EnhanceImageActivity enhanceActivity = (EnhanceImageActivity) target;
                Intrinsics.checkNotNullParameter(enhanceActivity, "this$0");
                // Here the overlay is hidden before the event is sent, the reverse of the order in
                // the other enhance branches.
                enhanceActivity.hideTutorialOverlay();
                new AnalyticsEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT").send();
                break;
            default:
                RemoveBackgroundMainEditorFragment fragment = (RemoveBackgroundMainEditorFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RemoveBackgroundBinding removeBackgroundBinding = fragment.binding;
                // checkNotNull throws if the fragment's binding is null at click time.
                Intrinsics.checkNotNull(removeBackgroundBinding);
                // CropAction is built around the fragment and handed to startCrop, and the
                // analytics event is sent after the crop starts.
                CropAction cropAction = new CropAction(fragment);
                removeBackgroundBinding.editorView.startCrop(cropAction);
                new AnalyticsEvent("REMOVEBG_RESULT_CLICK_CROP").send();
                break;
        }
    }
}

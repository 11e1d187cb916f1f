/*
 * Click listener dispatched by kind over seven targets: the permission dialog's go-to-settings
 * panel, a confirm dialog's secondary action, object-removal undo, the enhance tutorial, home
 * tutorial dismissal, background-removal reset, and opening the premium plan from settings. The
 * undo branch is the involved one: it first undoes the newest stroke still held by the drawing
 * view, and only when no strokes remain does it ask the view model to undo an applied edit on an
 * IO coroutine. Kinds 6 and above all open the premium screen.
 */
package app.remove.dialog;

import android.content.Intent;
import android.view.View;

import analytics.AnalyticsEvent;
import binding.RemoveBackgroundBinding;
import binding.RemoveObjectBinding;
import com.google.android.gms.internal.ads.qa0;
import editor.callbacks.RemoveObjectViewModel;
import editor.callbacks.UndoChange;
import java.util.Stack;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import removebg.RemoveBackgroundViewModel;
import analytics.AnalyticsKt;

import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.customview.BrushImageView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.setting.SettingActivity;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                PermissionDialogFragment permissionDialog = (PermissionDialogFragment) target;
                int permissionFlag = PermissionDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
                new AnalyticsEvent("POPUP_PERMISSION_CLICK_GO_SETTING").send();
                // The dialog is dismissed before the optional settings listener runs; with no
                // listener the click is a plain dismiss.
                permissionDialog.dismiss();
                if (permissionDialog.onGoSettingsListener != null) {
                    permissionDialog.onGoSettingsListener.invoke();
                }
                break;
            case 1:
                ConfirmDialogFragment confirmDialog = (ConfirmDialogFragment) target;
                Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
                // A null secondaryAction makes the click do nothing; otherwise attach receives the
                // fragment's current dialog.
                DialogItem action = confirmDialog.secondaryAction;
                if (action != null) {
                    action.attach(confirmDialog.getDialog());
                }
                break;
            case 2:
                RemoveObjectActivity removeObjectActivity = (RemoveObjectActivity) target;
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                RemoveObjectBinding binding = removeObjectActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The 1-touch undo event is logged only in ONE_TOUCH mode, regardless of what the
                // rest of the branch does.
                boolean oneTouch = false;
                if (binding.bottomTools.mode == BottomToolsView.ToolMode.ONE_TOUCH) {
                    oneTouch = true;
                }
                if (oneTouch) {
                    AnalyticsKt.logEvent("EDITOR_1TOUCH_CLICK_UNDO");
                }
                RemoveObjectBinding binding2 = removeObjectActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The editor view keeps its own late-initialized binding, whose d field is cast to
                // the SnapDrawingView; an unset binding throws here.
                qa0 drawingBinding = binding2.editorView.binding;
                if (drawingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (((SnapDrawingView) drawingBinding.d).paths.isEmpty()) {
                    // With paths and undoHistory both empty the click does nothing beyond the
                    // optional 1-touch log.
                    if (!removeObjectActivity.getViewModel().undoHistory.isEmpty()) {
                        RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                        String source = viewModel.sessionId;
                        String detail = viewModel.imageId;
                        new AnalyticsEvent("EDITOR_CLICK_UNDO", source, detail).send();
                        if (!viewModel.undoHistory.isEmpty()) {
                            // Cancelling the previous undoJob before launching a new one means
                            // earlier undo coroutines are asked to stop when clicks come quickly;
                            // the new job is stored for the next click.
                            Job job = viewModel.undoJob;
                            if (job != null) {
                                job.cancel(null);
                            }
                            // UndoChange runs on the IO dispatcher inside the view model scope, so
                            // it is cancelled along with that scope.
                            viewModel.undoJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new UndoChange(viewModel, null));
                        }
                    }
                } else {
                    RemoveObjectBinding binding3 = removeObjectActivity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    qa0 drawingBinding2 = binding3.editorView.binding;
                    if (drawingBinding2 != null) {
                        SnapDrawingView snapDrawingView = (SnapDrawingView) drawingBinding2.d;
                        Stack stack = snapDrawingView.paths;
                        if (!stack.isEmpty()) {
                            // The popped stroke is kept for redo: with paths [a, b], the click
                            // leaves paths [a] and undonePaths [b].
                            snapDrawingView.undonePaths.add(stack.pop());
                            // The view redraws, then the optional change listener is told the
                            // stroke list changed.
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
                break;
            case 3:
                EnhanceImageActivity enhanceActivity = (EnhanceImageActivity) target;
                Intrinsics.checkNotNullParameter(enhanceActivity, "this$0");
                new AnalyticsEvent("TUTORIAL_VIEW_BEFORE_AFTER_CLICK_BUTTON").send();
                // The event is sent before the tutorial is shown.
                enhanceActivity.showTutorial();
                break;
            case 4:
                HomeActivity homeActivity = (HomeActivity) target;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // The status bar is made transparent before the tutorial is dismissed in the view
                // model.
                homeActivity.setTransparentStatusBar();
                new AnalyticsEvent("TUTORIAL_VIEW_ADD_PHOTO_CLICK_DISMISS").send();
                homeActivity.getViewModel().dismissTutorial();
                break;
            case 5:
                RemoveBackgroundMainEditorFragment fragment = (RemoveBackgroundMainEditorFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RemoveBackgroundBinding removeBackgroundBinding = fragment.binding;
                Intrinsics.checkNotNull(removeBackgroundBinding);
                BrushImageView brushView = removeBackgroundBinding.editorView.brushBinding.brushView;
                // Both the drawn and undone strokes are emptied, then the view redraws and the
                // optional listener receives the two emptied lists.
                brushView.strokes.clear();
                brushView.undoneStrokes.clear();
                brushView.invalidate();
                Function2 strokesListener = brushView.onStrokesChanged;
                if (strokesListener != null) {
                    strokesListener.invoke(brushView.strokes, brushView.undoneStrokes);
                }
                RemoveBackgroundViewModel editorViewModel = fragment.getEditorViewModel();
                kotlinx.coroutines.flow.MutableStateFlow<RemoveBackgroundViewModel.Result> stateFlow = editorViewModel.getState();
                String imagePath = stateFlow.getValue().getOriginalImagePath();
                String maskPath = stateFlow.getValue().getMaskBitmapPath();
                // Reprocessing needs both the original image path and the mask path from the
                // current state value; if either is null, only the strokes are cleared.
                if (!(imagePath == null || maskPath == null)) {
                    editorViewModel.processImage(imagePath, maskPath, null, true);
                }
                // The reset event is logged whether or not reprocessing started.
                AnalyticsKt.logEvent("REMOVEBG_RESULT_CLICK_RESET");
                break;
            default:
                SettingActivity settingActivity = (SettingActivity) target;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // The premium screen is told through the source extra that it was opened from the
                // settings banner.
                Intent intent = new Intent(settingActivity, PremiumPlanActivity.class);
                intent.putExtra("source", "setting_premium_banner");
                settingActivity.startActivity(intent);
                break;
        }
    }
}

/*
 * Handles clicks by action id: id 0 closes the exit dialog and runs its share callback, id 1
 * switches enhancement to 2x zoom, id 2 starts the remove-background flow from home, id 3 opens
 * the stored subscription management page, and every other id undoes a step in the
 * background-remover editor. The constructor pairs each id with a target of the matching screen
 * type. Undo fills the stacks that ActionClickListener3's redo branch empties. Unlike the other
 * click listeners, onClick here has no catch-and-rethrow wrapper.
 */
package app.remove.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.os.BundleKt;

import java.util.Stack;

import analytics.AnalyticsEvent;
import binding.EnhanceImageBinding;
import binding.RemoveBackgroundBinding;
import editor.EditHistory;
import editor.RemoveBackgroundEditorViewModel;
import app.enhance.EnhanceImageJob;
import app.enhance.EnhanceViewModel;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.customview.BrushImageView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import analytics.AnalyticsKt;

public final class ToolbarClickListener implements android.view.View.OnClickListener {

    public final int actionId;

    public final java.lang.Object target;

    public ToolbarClickListener(java.lang.Object target, int actionId) {
        super();
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View it) {
        // Reading a static field of the target class makes sure it is initialized.
        int classInit = 0;
        // Set only in the undo branch, and only when the undo stack had an entry.
        EditHistory.Params previous = null;
        switch (actionId) {
            case 0:
                {
                    final ExitAppDialog dialog = (ExitAppDialog) target;
                    classInit = ExitAppDialog.DEFAULT_INDEX;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                    dialog.dismiss();
                    // The callback runs after dismiss() is requested; the id 0 branches in the
                    // other listeners only dismiss.
                    final kotlin.jvm.functions.Function0<kotlin.Unit> callback = dialog.onShareCallback;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return;
                }
            case 1:
                {
                    final EnhanceImageActivity activity = (EnhanceImageActivity) target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    EnhanceImageBinding binding = activity.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    // Marks 2x as active by disabling its button and re-enabling 4x; unlike the 4x
                    // branch in ActionClickListener3, no premium check is made.
                    binding.btnZoom2x.setEnabled(false);
                    binding = activity.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    binding.btnZoom4x.setEnabled(true);
                    final EnhanceViewModel viewModel = activity.getViewModel();
                    viewModel.getClass();
                    // Launched on the IO dispatcher in the view model's scope with factor 2; the
                    // event below logs the string "2".
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new EnhanceImageJob(viewModel, 2, false, null));
                    AnalyticsEvent analyticsEvent = new AnalyticsEvent("EDITOR_ENHANCE_CLICK_ZOOM");
                    kotlin.Pair[] pairs = new kotlin.Pair[1];
                    final String zoomFactor = String.valueOf(2);
                    pairs[0] = new kotlin.Pair<>("zoom_factor", zoomFactor);
                    analyticsEvent.putParams(BundleKt.bundleOf(pairs));
                    analyticsEvent.log();
                    return;
                }
            case 2:
                {
                    final HomeActivity activity = (HomeActivity) target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.requestStoragePermission("remove_background");
                    new AnalyticsEvent("HOMEPAGE_CLICK_BANNER_REMOVE_BG").log();
                    return;
                }
            case 3:
                {
                    final PremiumPlanActivity activity = (PremiumPlanActivity) target;
                    classInit = PremiumPlanActivity.DEFAULT_INDEX;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    IxveLioApplication application = IxveLioApplication.instance;
                    // The URL is read fresh from the snap_edit preferences on each click; a null
                    // or empty value returns without doing anything.
                    String string = IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                            .getString("SUBSCRIPTION_MANAGEMENT_URL", null);
                    if (string == null || string.isEmpty()) {
                        return;
                    }
                    final Uri parse = Uri.parse(string);
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    activity.startActivity(intent);
                    return;
                }
            default:
                {
                    final RemoveBackgroundMainEditorFragment fragment = (RemoveBackgroundMainEditorFragment) target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    RemoveBackgroundBinding binding = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    // Brush strokes are undone first; otherwise the editor history steps back.
                    if (!binding.layoutEditor.layoutBrush.brushImageView.strokes.isEmpty()) {
                        binding = fragment.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                        BrushImageView brushView = binding.layoutEditor.layoutBrush.brushImageView;
                        // The check repeats on the freshly read view; one stroke moves from
                        // strokes to undoneStrokes per click, then the view redraws and the
                        // listener receives both collections.
                        if (!brushView.strokes.isEmpty()) {
                            brushView.undoneStrokes.add(brushView.strokes.pop());
                            brushView.invalidate();
                            kotlin.jvm.functions.Function2 listener = brushView.onStrokesChanged;
                            if (listener != null) {
                                listener.invoke(brushView.strokes, brushView.undoneStrokes);
                            }
                        }
                    } else {
                        final RemoveBackgroundEditorViewModel mainViewModel = fragment.getMainViewModel();
                        // The current state is captured before popping, so it becomes the redo
                        // entry.
                        EditHistory.Params current = mainViewModel.buildSnapshot(true);
                        EditHistory history = mainViewModel.historyManager;
                        history.getClass();
                        Stack<EditHistory.Params> undoStack = history.undoStack;
                        // Worked trace: undo [A, B], redo [], current C gives B popped, redo [C],
                        // and B applied. With an empty undo stack the snapshot is dropped and
                        // nothing is applied.
                        if (!undoStack.isEmpty()) {
                            previous = undoStack.pop();
                            history.redoStack.add(current);
                        }
                        if (previous != null) {
                            fragment.applyParams(previous);
                        }
                    }
                    // Logged on every undo click, even when there was nothing to undo.
                    AnalyticsKt.logEvent("REMOVEBG_RESULT_CLICK_UNDO");
                    return;
                }
        }
    }
}

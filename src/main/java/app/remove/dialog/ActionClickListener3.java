/*
 * Handles clicks for several screens, choosing the branch by action id: closing the exit and share
 * dialogs, switching enhancement to a premium-only 4x zoom, restoring purchases, redoing a step in
 * the background-remover editor, and toggling a settings switch. The constructor pairs a target
 * object with an id, and onClick casts the target to the type that id expects, so whoever builds
 * the listener must pass a matching pair. Redo here empties the stroke and history stacks that
 * ToolbarClickListener's undo branch fills. Any throwable raised in a branch is rethrown
 * unchanged.
 */
package app.remove.dialog;

import androidx.core.os.BundleKt;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.Stack;

import analytics.AnalyticsEvent;
import binding.EnhanceImageBinding;
import binding.RemoveBackgroundBinding;
import binding.SettingBinding;
import editor.EditHistory;
import editor.RemoveBackgroundEditorViewModel;
import app.enhance.EnhanceImageJob;
import app.enhance.EnhanceViewModel;
import premium.PremiumViewModel;
import premium.RestorePurchaseTask;
import purchase.PremiumStatusTask;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.customview.BrushImageView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.setting.SettingActivity;
import analytics.AnalyticsKt;

public final class ActionClickListener3 implements android.view.View.OnClickListener {

    /**
     * Selects the branch in onClick; ids 0 to 5 have their own cases, and every other value falls
     * to the settings branch.
     */
    public final int actionId;

    /**
     * The object the chosen branch acts on; each branch casts it to its own screen type, so a
     * mismatched id and target fail with ClassCastException on click.
     */
    public final java.lang.Object target;

    public ActionClickListener3(java.lang.Object target, int actionId) {
        super();
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View it) {
        try {
            // Reading a static field of the target class makes sure it is initialized.
            int classInit = 0;
            // Set only in the redo branch, and only when the redo stack had an entry; null there
            // means there is nothing to apply.
            EditHistory.Params next = null;
            switch (actionId) {
                case 0:
                    {
                        final ExitAppDialog dialog = (ExitAppDialog) target;
                        classInit = ExitAppDialog.DEFAULT_INDEX;
                        // Each branch null-checks its cast target this way; a null target throws
                        // an exception naming this$0 before anything else happens.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                        dialog.dismiss();
                        return;
                    }
                case 1:
                    {
                        final ShareDialogFragment dialog = (ShareDialogFragment) target;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                        // The close event is logged before the dialog is dismissed.
                        new AnalyticsEvent("POPUP_SHARE_APP_CLICK_CLOSE").log();
                        dialog.dismiss();
                        return;
                    }
                case 2:
                    {
                        final EnhanceImageActivity activity = (EnhanceImageActivity) target;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                        // runBlocking holds the clicking thread until PremiumStatusTask yields its
                        // Boolean; a false result only calls onPromptDismissed and leaves the
                        // buttons and the view model untouched.
                        if (!(java.lang.Boolean) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new PremiumStatusTask(null))) {
                            activity.onPromptDismissed();
                        } else {
                            EnhanceImageBinding binding = activity.binding;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                            // Disabling 4x and enabling 2x marks 4x as the active zoom;
                            // ToolbarClickListener's 2x branch does the reverse and makes no
                            // premium check.
                            binding.btnZoom4x.setEnabled(false);
                            binding = activity.binding;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                            binding.btnZoom2x.setEnabled(true);
                            final EnhanceViewModel viewModel = activity.getViewModel();
                            // getClass() throws NullPointerException on a null view model, so no
                            // job is launched in that case.
                            viewModel.getClass();
                            // The job runs on the IO dispatcher inside the view model's scope, so
                            // it is cancelled when the view model is cleared; 4 is the zoom factor
                            // passed in.
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                                    new EnhanceImageJob(viewModel, 4, false, null));
                            AnalyticsEvent analyticsEvent = new AnalyticsEvent("EDITOR_ENHANCE_CLICK_ZOOM");
                            kotlin.Pair[] pairs = new kotlin.Pair[1];
                            // The factor is logged as the string "4" under zoom_factor, not as an
                            // int.
                            final String zoomFactor = String.valueOf(4);
                            pairs[0] = new kotlin.Pair<>("zoom_factor", zoomFactor);
                            analyticsEvent.putParams(BundleKt.bundleOf(pairs));
                            analyticsEvent.log();
                        }
                        return;
                    }
                case 3:
                    {
                        final HomeActivity activity = (HomeActivity) target;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                        return;
                    }
                case 4:
                    {
                        final PremiumPlanActivity activity = (PremiumPlanActivity) target;
                        classInit = PremiumPlanActivity.DEFAULT_INDEX;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                        new AnalyticsEvent("PREMIUM_PLAN_CLICK_RESTORE_PURCHASE").log();
                        final PremiumViewModel viewModel = activity.getViewModel();
                        viewModel.getClass();
                        // EmptyCoroutineContext adds nothing, so the restore task runs on the
                        // scope's own dispatcher rather than on IO.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RestorePurchaseTask(viewModel, null));
                        return;
                    }
                case 5:
                    {
                        final RemoveBackgroundMainEditorFragment fragment = (RemoveBackgroundMainEditorFragment) target;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                        RemoveBackgroundBinding binding = fragment.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                        // Undone brush strokes are redone first; otherwise the editor history steps forward.
                        if (!binding.layoutEditor.layoutBrush.brushImageView.undoneStrokes.isEmpty()) {
                            binding = fragment.binding;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                            BrushImageView brushView = binding.layoutEditor.layoutBrush.brushImageView;
                            // The check repeats on the freshly read view; one stroke moves from
                            // undoneStrokes to strokes per click, then invalidate() schedules a
                            // redraw and the listener receives both collections.
                            if (!brushView.undoneStrokes.isEmpty()) {
                                brushView.strokes.add(brushView.undoneStrokes.pop());
                                brushView.invalidate();
                                kotlin.jvm.functions.Function2 listener = brushView.onStrokesChanged;
                                if (listener != null) {
                                    listener.invoke(brushView.strokes, brushView.undoneStrokes);
                                }
                            }
                        } else {
                            final RemoveBackgroundEditorViewModel mainViewModel = fragment.getMainViewModel();
                            // The current state is captured before the stacks are touched, so it
                            // can be pushed as the undo entry.
                            EditHistory.Params current = mainViewModel.buildSnapshot(false);
                            EditHistory history = mainViewModel.historyManager;
                            history.getClass();
                            Stack<EditHistory.Params> redoStack = history.redoStack;
                            // Worked trace with Stack order: undo [A], redo [C], current B gives C
                            // popped, undo [A, B], and C applied. With an empty redo stack the
                            // snapshot is dropped, the undo stack is unchanged and nothing is
                            // applied.
                            if (!redoStack.isEmpty()) {
                                next = redoStack.pop();
                                history.undoStack.add(current);
                            }
                            if (next != null) {
                                fragment.applyParams(next);
                            }
                        }
                        // Logged on every redo click, including clicks where neither stack had
                        // anything to redo.
                        AnalyticsKt.logEvent("REMOVEBG_RESULT_CLICK_REDO");
                        return;
                    }
                default:
                    {
                        final SettingActivity activity = (SettingActivity) target;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                        SettingBinding binding = activity.binding;
                        // The helper throws on a null binding, so the throw null after it is never
                        // reached.
                        if (binding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        SwitchMaterial switchMaterial = binding.toggleSwitch;
                        // setChecked fires the switch's checked-change listener, if one is set,
                        // just as a tap on the switch would.
                        switchMaterial.setChecked(!switchMaterial.isChecked());
                        return;
                    }
            }
        } catch (java.lang.Throwable thrown) {
            // Any throwable leaves onClick with its own type and unwrapped; sneakyThrow never
            // returns, and the outer throw only satisfies Java's flow rules.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends java.lang.Throwable> java.lang.RuntimeException sneakyThrow(java.lang.Throwable thrown) throws T {
        throw (T) thrown;
    }
}

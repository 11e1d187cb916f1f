/*
 * Single click listener shared by several screens: the int kind fixed at construction picks which
 * branch of onClick runs, and target is cast to the type that branch expects. A mismatched kind
 * and target fails with ClassCastException only when clicked, and any kind outside 0 to 6 falls to
 * the sky wizard branch. The branches cancel the announcement dialog, rate 1, switch the anime
 * mode, start object removal, hide the enhance tutorial, open the photo picker, switch restoration
 * mode, or restart the sky wizard.
 */
package app.remove.dialog;

import android.app.Dialog;
import android.view.View;

import analytics.AnalyticsEvent;
import binding.RemoveObjectBinding;
import editor.callbacks.ProcessSelectedObjectsAction;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController;
import ixvelio.app.remove.screen.restore.RestorationActivity;
import ixvelio.app.remove.screen.skywizard.InitBitmapCoroutine;
import ixvelio.app.remove.screen.skywizard.SkyBackgroundsCoroutine;
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity;
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Nothing checks that kind and target belong together; a wrong pairing fails only on click,
     * inside the chosen branch.
     */
    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AnimeAnnouncementDialog announcementDialog = (AnimeAnnouncementDialog) target;
                // A null target passes the cast but makes this Kotlin check throw, the same guard
                // every branch except kind 5 uses.
                Intrinsics.checkNotNullParameter(announcementDialog, "this$0");
                Dialog dialog = announcementDialog.getDialog();
                // With no dialog the click does nothing; otherwise the dialog is cancelled rather
                // than dismissed.
                if (dialog != null) {
                    dialog.cancel();
                    break;
                }
                break;
            case 1:
                RatingDialog ratingDialog = (RatingDialog) target;
                Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
                ratingDialog.setRating(1);
                break;
            case 2:
                QuaroVikActivity animeActivity = (QuaroVikActivity) target;
                int animeFlag = QuaroVikActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(animeActivity, "this$0");
                animeActivity.getViewModel().switchMode(1);
                break;
            case 3:
                RemoveObjectActivity removeObjectActivity = (RemoveObjectActivity) target;
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                // The activity's own log tag is applied before the debug message is written
                // through Timber.
                String tag = removeObjectActivity.logTag;
                Intrinsics.checkNotNullParameter(tag, "tag");
                timber.log.Timber.Forest logTree = timber.log.Timber.Forest;
                logTree.tag(tag);
                logTree.d("vRemove click");
                String string = removeObjectActivity.getString(R.string.popup_loading_remove_objects);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_loading_remove_objects)");
                // Loading appears before the selection is submitted; the
                // ProcessSelectedObjectsAction given to submitSelection is built around this
                // activity.
                removeObjectActivity.showLoading(string);
                RemoveObjectBinding binding = removeObjectActivity.binding;
                // binding is a late-initialized field: reading it before it is set throws
                // UninitializedPropertyAccessException, and the throw null after it is never
                // reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ProcessSelectedObjectsAction selectionAction = new ProcessSelectedObjectsAction(removeObjectActivity);
                binding.editorView.submitSelection(selectionAction);
                break;
            case 4:
                EnhanceImageActivity enhanceActivity = (EnhanceImageActivity) target;
                Intrinsics.checkNotNullParameter(enhanceActivity, "this$0");
                new AnalyticsEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_BUTTON").send();
                enhanceActivity.hideTutorialOverlay();
                break;
            case 5:
                // The callbacks object is optional, so with none set the photo picker click is
                // ignored.
                BackgroundSelectionController.Callbacks callbacks = ((BackgroundSelectionController) target).getCallbacks(); if (callbacks != null) callbacks.onPhotoPickerClick();
                break;
            case 6:
                RestorationActivity restorationActivity = (RestorationActivity) target;
                Intrinsics.checkNotNullParameter(restorationActivity, "this$0");
                // The mode switch comes before the analytics event is sent.
                restorationActivity.getViewModel().switchMode(2);
                new AnalyticsEvent("RESTORATION_SWITCH_VIDEO").send();
                break;
            default:
                // Kind 7 and every value outside 0 to 6 land here, casting target to
                // SkyWizardActivity.
                SkyWizardActivity skyWizardActivity = (SkyWizardActivity) target;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                SkyWizardViewModel viewModel = skyWizardActivity.getViewModel();
                // getClass is called only so a null view model throws NullPointerException before
                // restart.
                viewModel.getClass();
                SkyWizardRestart.restart(viewModel);
                break;
        }
    }
}

/*
 * Dispatches a view click to one of eight screen actions, chosen by the kind fixed at
 * construction, with target cast to the type that kind expects. Branches that use target first
 * check it for null. Their actions include invoking callbacks, cancelling or dismissing dialogs,
 * changing the render type, requesting a storage permission, saving, and going back. Several
 * branches also log an analytics event. Any kind other than 0 to 6 lands in the default branch and
 * is treated as a SkyWizardActivity, so a mismatched target fails with ClassCastException.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.core.os.BundleKt;
import com.karumi.dexter.Dexter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import analytics.AnalyticsEvent;
import app.quality.QualitySelectorSheet;
import app.quality.RenderRequest;
import app.quality.RenderType;
import app.home.HomePermissionListener;
import app.background.removal.AnimeRepository;
import style.EffectStyleApplier;
import app.restyle.RestyleViewModel;
import premium.PremiumState;
import app.remove.dialog.DownloadSelectionDialogFragment;
import app.remove.dialog.SaveFinishDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.restyle.RestyleActivity;
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity;
import ixvelio.app.remove.screen.home.HomeActivity;

import androidx.fragment.app.DialogFragment;

/**
 * Click listener shared by several screens; {@code kind} selects the action and {@code target}
 * is the captured object.
 *
 *   0 androidx.media3.ui.c_2.i_2: resets the track overrides of type 3 and closes the popup
 *   1 Function0: invokes the close callback
 *   2 app.remove.dialog.EnhanceAnnouncementDialog: cancels its dialog
 *   3 app.remove.dialog.SimpleDownloadImageFragment: dismisses and runs its dismiss callback
 *   4 app.quality.QualitySelectorSheet: selects the best-look quality
 *   5 HomeActivity: asks for the storage permission to add a photo
 *   6 RestyleActivity: saves the restyled image
 *   7 SkyWizardActivity: goes back
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public void onClick(final View widget) {
        switch (kind) {
            case 0:
        {
                // media3 PlayerControlView's own track-reset click (library branch): the player
                // controls come from androidx.media3.ui itself, so no app screen builds kind 0.
        }
                break;
            case 1:
        {
                // The callback's return value is ignored; a null target throws from the check
                // below before invoke is reached.
                final Function0 onClose = (Function0) target;

                Intrinsics.checkNotNullParameter(onClose, "$onClose");
                onClose.invoke();
        }
                break;
            case 2:
        {
                final DialogFragment dialogFragment = (DialogFragment) target;

                int i = app.remove.dialog.EnhanceAnnouncementDialog.DEFAULT_FLAG;

                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");

                // getDialog is null when the fragment has no dialog, and then the click does
                // nothing. Otherwise cancel fires the dialog's cancel listener and dismisses it.
                Dialog dialog = dialogFragment.getDialog();
                if (dialog != null) {
                    dialog.cancel();
                    return;
                }
                return;
        }
            case 3:
        {
                final SaveFinishDialogFragment simpleDownloadImageFragment = (SaveFinishDialogFragment) target;

                Intrinsics.checkNotNullParameter(simpleDownloadImageFragment, "this$0");
                // Dismissal is requested before the optional callback runs, so the callback runs
                // while the fragment is already dismissing; a null callback just ends the click.
                simpleDownloadImageFragment.dismiss();
                Function0<Unit> function0 = simpleDownloadImageFragment.getOnDismissCallback();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
        }
            case 4:
        {
                final QualitySelectorSheet qualitySelectorSheet = (QualitySelectorSheet) target;

                int i = QualitySelectorSheet.DEFAULT_STATE;

                Intrinsics.checkNotNullParameter(qualitySelectorSheet, "this$0");
                RenderRequest value = (RenderRequest) qualitySelectorSheet.viewModel.getValue();
                RenderType type = RenderType.BEST_LOOK;

                AnimeRepository repository = value.animeRepository;
                // getClass throws NullPointerException if the view model value has no repository.
                repository.getClass();
                // The stored request is replaced by a copy with the BEST_LOOK render type. This
                // happens before the callback, so the callback sees the new type in the
                // repository.
                repository.request = EffectStyleApplier.copy(repository.request, null, type, 5);

                Function0<Unit> callback = qualitySelectorSheet.onQualitySelected;
                if (callback != null) {
                    callback.invoke();
                }
                // The choice is logged as quality super after the callback and before the sheet is
                // dismissed.
                new AnalyticsEvent(BundleKt.bundleOf(new Pair<>("quality", "super")),
                    "ANIME_QUALITY_SELECTOR_SELECT_QUALITY").log();

                qualitySelectorSheet.dismiss();
        }
                break;
            case 5:
        {
                final HomeActivity homeActivity = (HomeActivity) target;

                int i = HomeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // Dexter reports the permission result to HomePermissionListener; the analytics
                // event below is logged whether or not permission is granted.
                Dexter.withContext(homeActivity).withPermission(HomeActivity.storagePermission())
                    .withListener(new HomePermissionListener(homeActivity)).check();
                new AnalyticsEvent("HOMEPAGE_CLICK_ADD_PHOTO").log();
        }
                break;
            case 6:
        {
                final RestyleActivity restyleActivity = (RestyleActivity) target;

                int i = RestyleActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(restyleActivity, "this$0");
                // When the free limit is reached and AdsService.maxFreeRewardAd is set, the reward
                // prompt is shown and the click ends with no analytics and no save. When it is
                // unset, maybeShowRewardAd is called and the save path continues.
                if (restyleActivity.isFreeLimitReachedBlocking()) {
                    if (AdsService.maxFreeRewardAd != null) {
                        restyleActivity.showRewardPrompt();
                        return;
                    }
                    restyleActivity.maybeShowRewardAd();
                }
                String styleId = ((RestyleViewModel.UiState) restyleActivity.getViewModel().uiState.getValue()).styleId;
                // Throws NullPointerException if the UI state has no style id, before any event is
                // logged.
                Intrinsics.checkNotNullParameter(styleId, "styleId");
                AnalyticsEvent analyticsEvent = new AnalyticsEvent("EDITOR_RESTYLE_CLICK_SAVE");
                analyticsEvent.putParams(BundleKt.bundleOf(new Pair<>("style_id", styleId)));
                analyticsEvent.log();

                // Without the unlock, the download choice is offered before saving.
                if (!PremiumState.isPremium.getValue() &&
                    !restyleActivity.getViewModel().skipDownloadDialog) {
                    DownloadSelectionDialogFragment downloadDialog = DownloadSelectionDialogFragment.Companion.newInstance("restyle");
                    downloadDialog.show(restyleActivity.getSupportFragmentManager(), "DownloadEnhanceImageFragment");
                    return;
                }
                // Reached only when PremiumState.isPremium is true or the view model's
                // skipDownloadDialog is set.
                restyleActivity.getViewModel().saveImage();
        }
                break;
            default:
        {
                final SkyWizardActivity skyWizardActivity = (SkyWizardActivity) target;

                int i = SkyWizardActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                // Delegates to the activity's back handling, so the click behaves like the system
                // back button.
                skyWizardActivity.onBackPressed();
        }
                break;
        }
    }

    /**
     * Arguments come as target then kind, the reverse of the field order.
     */
    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}

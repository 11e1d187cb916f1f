/*
 * Routes a click to one of five actions, chosen by kind, and casts target to the type that action
 * needs. Kind 0 closes a RatingDialog, 1 saves from QuaroVikActivity, possibly behind an ad, 2
 * offers a revert in RemoveObjectActivity, 3 forwards a tutorial spotlight tap in
 * EnhanceImageActivity, and any other value retries in RestorationActivity. Both values are fixed
 * at construction, so a target that doesn't match its kind only fails, with ClassCastException, at
 * click time.
 */
package app.remove.dialog;

import android.view.View;

import analytics.AnalyticsEvent;
import app.quarovik.ReloadAction;
import app.quarovik.RetryAction;
import app.quarovik.RewardDismissedAction;
import app.quarovik.ShowNotWatchedToast;
import app.background.removal.RemoteConfig;
import kotlin.jvm.functions.Function0;
import app.remove.base.BaseActivity;
import binding.EnhanceImageBinding;
import jf.BooleanUtils;
import editor.callbacks.RevertCancelCallback;
import editor.callbacks.RevertConfirmCallback;
import ixvelio.app.remove.R;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.restore.RestorationActivity;
import kotlin.text.StringsKt;

public final class DialogClickListener2 implements View.OnClickListener {
    /**
     * Held as Object and cast per kind, so one class serves listeners on unrelated screens.
     */
    public final Object target;
    public final int kind;

    public DialogClickListener2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                RatingDialog ratingDialog = (RatingDialog) target;
                {
                    int defaultIndex1 = RatingDialog.DEFAULT_INDEX;
                    new AnalyticsEvent("POPUP_RATE_APP_CLICK_CLOSE").log();
                    // Dismisses before running exitCallback, so the callback runs with the popup
                    // already closing; a null callback skips that step.
                    ratingDialog.dismiss();
                    Function0 function0 = ratingDialog.exitCallback;
                    if (function0 != null) {
                        function0.invoke();
                    }
                }
                break;
            case 1:
                QuaroVikActivity animeActivity = (QuaroVikActivity) target;
                {
                    int defaultFlag1 = QuaroVikActivity.DEFAULT_FLAG;
                    // With AdMob disabled no ad is shown and the view model saves at once.
                    if (RemoteConfig.isAdmobEnabled()) {
                        String type1 = RemoteConfig.getAnimeTransformConfig().type;
                        // Only a remote type equal to "reward", ignoring case, takes the reward-ad
                        // branch; any other value falls through to the interstitial.
                        if (!BooleanUtils.isTrue(type1 != null ? Boolean.valueOf(StringsKt.equals(type1, "reward", true)) : null)) {
                            AdsService.AdsPosition adsPosition1 = AdsService.AdsPosition.ON_SAVE;
                            RetryAction retryAction = new RetryAction(animeActivity);
                            // The interstitial gets one follow-up action, while the reward ad
                            // below gets three: one for a watched reward, a toast for an unwatched
                            // one, and one for dismissal.
                            AdsService.showInterstitialAd(animeActivity, adsPosition1, retryAction);
                        } else {
                            AdsService.showRewardAd(animeActivity, AdsService.AdsPosition.ON_SAVE, new ReloadAction(animeActivity),
                                    new ShowNotWatchedToast(animeActivity), new RewardDismissedAction(animeActivity), true);
                        }
                    } else {
                        animeActivity.getViewModel().save();
                    }
                }
                break;
            case 2:
                RemoveObjectActivity editorActivity = (RemoveObjectActivity) target;
                {
                    // The click is logged every time, even when there is nothing to revert.
                    new AnalyticsEvent("EDITOR_CLICK_REVERT", editorActivity.getSessionId()).log();
                    // An empty item list means no edits, so no confirm popup opens and the click
                    // has no further effect.
                    if (!editorActivity.getViewModel().items.isEmpty()) {
                        new AnalyticsEvent("POPUP_REVERT_LAUNCH", editorActivity.getSessionId()).log();
                        String string = editorActivity.getString(R.string.popup_revert_title);
                        String string2 = editorActivity.getString(R.string.popup_revert_body);
                        String string3 = editorActivity.getString(R.string.popup_revert_button);
                        Function0 function02 = new RevertConfirmCallback(editorActivity);
                        Function0 function03 = new RevertCancelCallback(editorActivity);
                        // The confirm and cancel callbacks both hold the activity, so the popup's
                        // result is handled back in RemoveObjectActivity.
                        editorActivity.showConfirmDialog(string, string2, string3, function02, function03);
                    }
                }
                break;
            case 3:
                EnhanceImageActivity enhanceActivity = (EnhanceImageActivity) target;
                {
                    EnhanceImageBinding enhanceImageBinding1 = enhanceActivity.binding;
                    // Clicking the real model selector passes the spotlight tap through, so the
                    // tutorial leads into the normal selection flow before the overlay is hidden.
                    enhanceImageBinding1.selectModelView.performClick();
                    new AnalyticsEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT").log();
                    enhanceActivity.hideTutorialOverlay();
                }
                break;
            // default covers every kind except 0 to 3, so any unexpected value ends up here and
            // needs a RestorationActivity target.
            default:
                RestorationActivity restorationActivity = (RestorationActivity) target;
                {
                    restorationActivity.getViewModel().retry();
                }
                break;
        }
    }
}

/*
 * Handles the choice made in the download selection dialog. The free choice opens the premium plan
 * screen through the fragment's pickBackgroundLauncher, tagged with the popup's source name. The
 * pro choice shows an ad at the save position and saves afterwards. The remove-background remote
 * config picks which kind of ad is shown.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import androidx.fragment.app.FragmentActivity;

import app.background.removal.RemoteConfig;
import app.remove.dialog.DownloadSelectionDialogFragment;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class SaveActionListener implements DownloadSelectionDialogFragment.SelectionListener {
    public final EditBackgroundFragment fragment;

    public SaveActionListener(EditBackgroundFragment editBackgroundFragment) {
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final void onFreeSelected() {
        EditBackgroundFragment fragment = this.fragment;
        androidx.activity.result.ActivityResultLauncher pickBackgroundLauncher = fragment.pickBackgroundLauncher;
        pickBackgroundLauncher.launch(PremiumPlanActivity.IntentFactory.createIntent(fragment.requireContext(),
            "select_remove_bg_download_popup"));
    }

    @Override
    public final void onProSelected() {
        EditBackgroundFragment fragment = this.fragment;
        // When reward ads are off, an interstitial is shown and the save runs on dismissal.
        // Otherwise a reward ad is requested with three callbacks: a save, a warning snack for an
        // ad not watched, and ShowSaveAdAction, which shows an interstitial and then saves.
        if (!RemoteConfig.getRemoveBgConfig().getShouldShowRewardAdsWhenSavingImage()) {
            FragmentActivity activity = fragment.requireActivity();
            AdsService.AdsPosition adsPosition = AdsService.AdsPosition.ON_SAVE;
            SaveAfterAdDismissAction dismissAction = new SaveAfterAdDismissAction(fragment);
            AdsService.showInterstitialAd(activity, adsPosition, dismissAction);
        } else {
            AdsService.showRewardAdFor(AdsService.INSTANCE, fragment.requireActivity(), AdsService.AdsPosition.ON_SAVE, new SaveAfterAdRewardAction(fragment),
                new ShowAdNotWatchedToast(fragment), new ShowSaveAdAction(fragment));
        }
    }
}

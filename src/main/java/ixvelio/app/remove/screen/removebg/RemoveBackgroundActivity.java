/*
 * Hosts the background-removal screen in a FragmentContainerView and runs ad work from remote
 * config on creation. It first prepares an ad for the ON_SAVE position, then tries to show one for
 * the REMOVE_BG position, and finally logs a launch event. Reward or interstitial ads are chosen
 * by two separate remove-bg config flags, and nothing ad-related happens unless AdMob is enabled.
 */
package ixvelio.app.remove.screen.removebg;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import app.background.removal.RemoteConfig;
import app.remove.base.BaseActivity;
import app.ui.listeners.AppUiUtils;

import gm.OnAdClosed;
import gm.OnRewardDismissed;
import gm.OnRewardEarned;
import gm.OnRewardFailed;

import jf.BooleanUtils;

import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.repository.AdsService;

public final class RemoveBackgroundActivity extends BaseActivity {
	@Override
	public final void onAfterCreate() {
		showLoading("");
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		View viewInflate = getLayoutInflater().inflate(ixvelio.app.remove.R.layout.activity_remove_background, null, false);
		if (viewInflate == null) {
			throw new NullPointerException("rootView");
		}
		// The layout's root must itself be a FragmentContainerView; any other root type fails this
		// cast.
		FragmentContainerView fragmentContainerView = (FragmentContainerView) viewInflate;
		setContentView(fragmentContainerView);
		if (RemoteConfig.isAdmobEnabled()) {
			// The save-time ad is only loaded here, ahead of use, and its kind follows the saving
			// flag independently of the remove-bg flag checked below.
			if (RemoteConfig.getRemoveBgConfig().getShouldShowRewardAdsWhenSavingImage()) {
				AdsService.loadRewardAdFor(AdsService.INSTANCE, AdsService.AdsPosition.ON_SAVE);
			} else {
				AdsService.loadInterstitialAdFor(AdsService.INSTANCE, AdsService.AdsPosition.ON_SAVE);
			}
		}
		if (RemoteConfig.isAdmobEnabled()) {
			if (RemoteConfig.getRemoveBgConfig().getShouldShowRewardAdsWhenRemovingBg()) {
				AdsService.showRewardAdFor(AdsService.INSTANCE, this, AdsService.AdsPosition.REMOVE_BG, OnRewardEarned.INSTANCE, OnRewardDismissed.INSTANCE, OnRewardFailed.INSTANCE);
			} else {
				InterstitialAdsConfig interstitialAdsConfig = RemoteConfig.getInterstitialAdsConfig();
				// A missing interstitial config gives a null Boolean, which is handed to
				// BooleanUtils.isTrue instead of being unboxed, so a null config does not throw
				// here.
				Boolean boolValueOf = interstitialAdsConfig != null ? Boolean.valueOf(interstitialAdsConfig.getShowAdsRemoveBgEnabled()) : null;
				if (BooleanUtils.isTrue(boolValueOf)) {
					AdsService.showInterstitialAd(this, AdsService.AdsPosition.REMOVE_BG, OnAdClosed.INSTANCE);
				}
			}
		}
		AppUiUtils.logEvent("REMOVEBG_RESULT_LAUNCH");
	}
}

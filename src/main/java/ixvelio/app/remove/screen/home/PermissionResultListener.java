/*
 * Handles Dexter's result for the storage permission asked for by
 * HomeActivity.requestStoragePermission, then carries out the action string passed along with the
 * request. When the permission is granted, the action decides which image picker or screen opens.
 * Most actions open through one of HomeActivity's result launchers, so coming back to the home
 * screen starts its next-content check. An unknown action opens nothing. A permanent denial shows
 * HomeActivity's permission dialog, an ordinary denial changes nothing on screen, and when a
 * rationale is due the request simply continues.
 */
package ixvelio.app.remove.screen.home;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.background.removal.RemoteConfig;


import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;

public final class PermissionResultListener implements PermissionListener
{
    public final String action;
    public final HomeActivity activity;

    public PermissionResultListener(final String action, final HomeActivity activity) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onPermissionDenied(final PermissionDeniedResponse permissionDeniedResponse) {
        // Only a permanent denial shows the permission dialog; a null response or an ordinary
        // denial leaves the screen as it is.
        if (permissionDeniedResponse != null && permissionDeniedResponse.isPermanentlyDenied()) {
            HomeActivity.showPermissionDialog(this.activity);
        }
    }
    
    @Override
    public final void onPermissionGranted(final PermissionGrantedResponse permissionGrantedResponse) {
        final String action = this.action;
        final int hashCode = action.hashCode();
        final HomeActivity activity = this.activity;
        // The switch picks a case by String.hashCode and each case confirms with equals, so a
        // different string with a matching hash falls to break and does nothing.
        switch (hashCode) {
            case -584346486: {
                if (!action.equals("enhance_image")) {
                    break;
                }
                // The ads are preloaded only when config exists and enable is exactly TRUE, and
                // each one only if it isn't already held, so a second grant does not load it
                // again.
                final InterstitialAdsConfig config = RemoteConfig.getInterstitialAdsConfig();
                if (config != null && Boolean.TRUE.equals(config.getEnable())) {
                    if (AdsService.enhanceInterstitial == null) {
                        AdsService.loadInterstitialAd(null, AdsService.AdsPosition.ENHANCING);
                    }
                    if (AdsService.saveInterstitial == null) {
                        AdsService.loadInterstitialAd(null, AdsService.AdsPosition.ON_SAVE);
                    }
                }
                final Intent intent = ImagePickerActivity.newIntent(activity, "enhance_image");
                activity.enhancePicker.launch(intent);
                break;
            }
            case 92962932: {
                if (!action.equals("anime")) {
                    break;
                }
                // Started with startActivity rather than a launcher, so coming back from this
                // screen does not run the next-content check; the extra records that no photo was
                // chosen beforehand.
                final Intent intent = new Intent(activity, EffectSelectionActivity.class);
                intent.putExtra("extra_is_photo_selected", false);
                activity.startActivity(intent);
                break;
            }
            case 112850889: {
                if (!action.equals("remove_background")) {
                    break;
                }
                final Intent intent = ImagePickerActivity.newIntent(activity, "remove_background");
                activity.removeBackgroundPicker.launch(intent);
                break;
            }
            case 327209118: {
                if (!action.equals("restoration")) {
                    break;
                }
                // Opens the picker in "restoration" mode through skyWizardPicker; every launcher
                // has the same result callback.
                final ActivityResultLauncher skyWizardPicker = activity.skyWizardPicker;
                skyWizardPicker.launch(ImagePickerActivity.newIntent(activity, "restoration"));
                break;
            }
            case 1097529182: {
                if (!action.equals("restyle")) {
                    break;
                }
                final Intent intent = ImagePickerActivity.newIntent(activity, "restyle");
                activity.restylePicker.launch(intent);
                break;
            }
            case 1099411017: {
                if (!action.equals("sky_wizard")) {
                    break;
                }
                final Intent intent = ImagePickerActivity.newIntent(activity, "sky_wizard");
                activity.skyWizardPicker.launch(intent);
                break;
            }
            case 1215941466: {
                if (!action.equals("remove_object")) {
                    break;
                }
                final Intent intent = ImagePickerActivity.newIntent(activity, "remove_object");
                activity.removeObjectPicker.launch(intent);
                break;
            }
            case 1945504806: {
                if (!action.equals("one_touch")) {
                    break;
                }
                // Opens the remove_object picker with an extra set to true, so the one_touch
                // action reuses that launcher and that mode.
                final ActivityResultLauncher removeObjectPicker = activity.removeObjectPicker;
                final Intent intent = ImagePickerActivity.newIntent(activity, "remove_object");
                intent.putExtra("EXTRA_SHOULD_OPEN_ONE_TOUCH", true);
                removeObjectPicker.launch(intent);
                break;
            }
            default:
                break;
        }
    }
    
    @Override
    public final void onPermissionRationaleShouldBeShown(final PermissionRequest permissionRequest, final PermissionToken permissionToken) {
        // Continuing tells Dexter to go on to the system prompt without showing a rationale of its
        // own; with a null token the request is left as it is.
        if (permissionToken != null) {
            permissionToken.continuePermissionRequest();
        }
    }
}

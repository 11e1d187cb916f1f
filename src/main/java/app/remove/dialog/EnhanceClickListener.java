/*
 * Handles clicks by action id: id 0 closes the exit dialog, id 1 saves the enhanced image, id 2
 * starts the remove-object flow from the home screen, and every other id opens the share dialog
 * from settings. Each branch casts target to its own screen type, so the id and target passed to
 * the constructor must match. The save branch runs an ad step, logs which faces and model were
 * used, then either saves directly for premium users or shows DownloadSelectionDialogFragment.
 * Throwables from a branch are rethrown unchanged.
 */
package app.remove.dialog;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;
import app.enhance.EnhanceViewModel;
import kotlin.collections.CollectionsKt;
import purchase.PremiumStatusTask;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

public final class EnhanceClickListener implements android.view.View.OnClickListener {

    public final int actionId;

    public final java.lang.Object target;

    public EnhanceClickListener(java.lang.Object target, int actionId) {
        super();
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View it) {
        try {
            // Reading a static field of the target class makes sure it is initialized.
            int classInit = 0;
            switch (actionId) {
                case 0:
                    {
                        final ExitAppDialog dialog = (ExitAppDialog) target;
                        classInit = ExitAppDialog.DEFAULT_INDEX;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                        dialog.dismiss();
                        return;
                    }
                case 1:
                    {
                        final EnhanceImageActivity activity = (EnhanceImageActivity) target;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                        // When ads may show and a free reward ad is loaded, the reward ad is shown
                        // and the click ends here, with no save, event or premium check; with no
                        // reward ad an interstitial is requested and the save continues.
                        if (activity.canShowAds()) {
                            if (AdsService.maxFreeRewardAd != null) {
                                activity.showEnhanceAd();
                                return;
                            }
                            activity.requestInterstitialAd();
                        }
                        // Runs on every path past the reward-ad return, whether ads were allowed
                        // or not, loading an interstitial for the ON_SAVE position.
                        AdsService.loadInterstitialAd(null, AdsService.AdsPosition.ON_SAVE);
                        new AnalyticsEvent("EDITOR_ENHANCE_CLICK_SAVE").log();
                        EnhanceViewModel.EnhanceMode modeState = activity.getViewModel().getEnhanceMode();
                        // Preset mode logs all selected faces, any other non-null mode logs a
                        // single face, and a null mode logs no save event before the premium
                        // check.
                        if (modeState instanceof EnhanceViewModel.EnhanceMode.Preset) {
                            java.lang.Iterable<EnhanceViewModel.FaceItem> faces = activity.getViewModel().faceListFlow.getValue().faces;
                            java.util.ArrayList selectedFaces = new java.util.ArrayList<>();
                            for (java.lang.Object face : faces) {
                                if (((EnhanceViewModel.FaceItem) face).isSelected) {
                                    selectedFaces.add(face);
                                }
                            }
                            // getSelectedModel takes no face, so every pair holds the same model,
                            // the one current at save time.
                            java.util.ArrayList faceModels = new java.util.ArrayList<>(selectedFaces.size());
                            for (EnhanceViewModel.FaceItem face : (java.util.ArrayList<EnhanceViewModel.FaceItem>) selectedFaces) {
                                java.lang.Integer faceId = face.id;
                                java.lang.Integer model = activity.getViewModel().getSelectedModel();
                                faceModels.add(new kotlin.Pair(faceId, model));
                            }
                            java.util.List faceModelList = CollectionsKt.toList(faceModels);
                            AnalyticsEvent analyticsEvent = new AnalyticsEvent("EDITOR_ENHANCE_SAVE_IMAGE");
                            kotlin.Pair[] pairs = new kotlin.Pair[1];
                            // Separator "," and limit -1 (no limit): faces 1 and 3 with model 2
                            // give "[(1, 2),(3, 2)]", and no selected faces give "[]".
                            java.lang.String joined = CollectionsKt.joinToString((java.lang.Iterable) faceModelList, ",", "[", "]", -1, "...", null);
                            pairs[0] = new kotlin.Pair<>("face_models", joined);
                            analyticsEvent.putParams(BundleKt.bundleOf(pairs));
                            analyticsEvent.log();
                        } else if (modeState != null) {
                            // The chosen face index and its model are logged as integers, not
                            // strings.
                            int faceId = activity.getViewModel().getSelectedFaceIndex();
                            int model = activity.getViewModel().getSelectedModel();
                            AnalyticsEvent analyticsEvent = new AnalyticsEvent("EDITOR_ENHANCE_SAVE_FACE");
                            kotlin.Pair[] pairs = new kotlin.Pair[2];
                            java.lang.Integer faceIdValue = faceId;
                            pairs[0] = new kotlin.Pair<>("face_id", faceIdValue);
                            java.lang.Integer modelValue = model;
                            pairs[1] = new kotlin.Pair<>("model", modelValue);
                            analyticsEvent.putParams(BundleKt.bundleOf(pairs));
                            analyticsEvent.log();
                        }
                        // runBlocking waits on PremiumStatusTask on the clicking thread; premium
                        // users save at once, and others get DownloadSelectionDialogFragment built
                        // with "enhance_image".
                        if ((java.lang.Boolean) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new PremiumStatusTask(null))) {
                            activity.getViewModel().saveImage();
                        } else {
                            DownloadSelectionDialogFragment.Companion.newInstance("enhance_image").show(activity.getSupportFragmentManager(), "DownloadEnhanceImageFragment");
                        }
                        return;
                    }
                case 2:
                    {
                        final HomeActivity activity = (HomeActivity) target;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                        // The remove_object key is passed on; ToolbarClickListener's home branch
                        // passes remove_background the same way.
                        activity.requestStoragePermission("remove_object");
                        new AnalyticsEvent("HOMEPAGE_CLICK_BANNER_ONE_TOUCH").log();
                        return;
                    }
                default:
                    {
                        // The default catches every id above 2; the target must be a
                        // SettingActivity, and it is used only for its fragment manager.
                        final androidx.fragment.app.FragmentActivity activity = (SettingActivity) target;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                        new AnalyticsEvent("SETTING_CLICK_SHARE").log();
                        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                        shareDialogFragment.show(activity.getSupportFragmentManager(), "ShareDialogFragment");
                        return;
                    }
            }
        } catch (java.lang.Throwable thrown) {
            // Rethrows whatever a branch raised, so callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends java.lang.Throwable> java.lang.RuntimeException sneakyThrow(java.lang.Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package app.remove.dialog;

import com.google.android.gms.internal.ads.vj0;

import analytics.AnalyticsEvent;
import app.enhance.EnhanceViewModel;
import format.Formatters;
import purchase.PremiumStatusTask;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

/**
 * This is one listener shared by several screens. actionId picks the branch: 0 exit dialog, 1
 * enhance save, 2 home banner, anything else settings share. target must be the type that branch
 * casts to, or a ClassCastException is thrown.
 */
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
        // Anything thrown inside is rethrown as-is, so checked exceptions leave onClick unwrapped.
        try {
            // Reading a static field of the target class makes sure it is initialized.
            int classInit = 0;
            switch (actionId) {
                case 0:
                    {
                        final ExitAppDialog dialog = (ExitAppDialog) target;
                        classInit = ExitAppDialog.DEFAULT_INDEX;
                        vi.j_2.f(dialog, "this$0");
                        dialog.g0();
                        return;
                    }
                case 1:
                    {
                        final EnhanceImageActivity activity = (EnhanceImageActivity) target;
                        classInit = EnhanceImageActivity.DEFAULT_INDEX;
                        vi.j_2.f(activity, "this$0");
                        // When an ad is required, a loaded reward ad is shown and the click stops
                        // there. Without one, onAdNotReady runs and the save flow continues.
                        if (activity.isAdRequired()) {
                            AdsService.Companion.getClass();
                            if (AdsService.maxFreeRewardAd != null) {
                                activity.showSaveAd();
                                return;
                            }
                            activity.onAdNotReady();
                        }
                        // Every path that reaches saving reloads ads for the save position.
                        AdsService.loadAds(AdsService.Companion, AdsService.AdsPosition.ON_SAVE);
                        new AnalyticsEvent("EDITOR_ENHANCE_CLICK_SAVE").log();
                        EnhanceViewModel.Mode modeState = activity.getViewModel().modeState;
                        // In whole-image mode, one (faceId, model) pair is logged per selected
                        // face. For example, two selected faces with model 3 give two pairs, both
                        // carrying 3, joined by commas inside brackets.
                        if (modeState instanceof EnhanceViewModel.Mode.WholeImage) {
                            java.lang.Iterable<EnhanceViewModel.FaceItem> faces = (java.lang.Iterable) ((EnhanceViewModel.UiState) activity.getViewModel().uiState.getValue()).faces;
                            java.util.ArrayList selectedFaces = new java.util.ArrayList<>();
                            for (java.lang.Object face : faces) {
                                if (((EnhanceViewModel.FaceItem) face).selected) {
                                    selectedFaces.add(face);
                                }
                            }
                            java.util.ArrayList faceModels = new java.util.ArrayList<>(ji.j_2.y(selectedFaces, 10));
                            for (EnhanceViewModel.FaceItem face : (java.util.ArrayList<EnhanceViewModel.FaceItem>) selectedFaces) {
                                java.lang.Integer faceId = face.faceId;
                                java.lang.Integer model = activity.getViewModel().selectedModel;
                                faceModels.add(new ii.g_2(faceId, model));
                            }
                            java.util.List faceModelList = ji.n_2.V(faceModels);
                            AnalyticsEvent analyticsEvent = new AnalyticsEvent("EDITOR_ENHANCE_SAVE_IMAGE");
                            ii.g_2[] pairs = new ii.g_2[1];
                            java.lang.String joined = ji.n_2.M((java.lang.Iterable) faceModelList, ",", "[", "]", Formatters.FACE_MODEL_PAIR, 24);
                            pairs[0] = new ii.g_2<>("face_models", joined);
                            analyticsEvent.addParams(vj0.d(pairs));
                            analyticsEvent.log();
                        } else if (modeState instanceof EnhanceViewModel.Mode.SingleFace) {
                            int faceId = ((EnhanceViewModel.Mode.SingleFace) modeState).faceId;
                            int model = activity.getViewModel().selectedModel;
                            AnalyticsEvent analyticsEvent = new AnalyticsEvent("EDITOR_ENHANCE_SAVE_FACE");
                            ii.g_2[] pairs = new ii.g_2[2];
                            java.lang.Integer faceIdValue = faceId;
                            pairs[0] = new ii.g_2<>("face_id", faceIdValue);
                            java.lang.Integer modelValue = model;
                            pairs[1] = new ii.g_2<>("model", modelValue);
                            analyticsEvent.addParams(vj0.d(pairs));
                            analyticsEvent.log();
                        }
                        // Premium users save directly. Everyone else gets the download selection
                        // dialog with source enhance_image.
                        if ((java.lang.Boolean) kotlinx.coroutines.h.c(new PremiumStatusTask(null))) {
                            activity.getViewModel().saveImage();
                        } else {
                            classInit = DownloadSelectionDialogFragment.defaultValue;
                            DownloadSelectionDialogFragment.Factory.newInstance("enhance_image").n0(activity.A(), "DownloadEnhanceImageFragment");
                        }
                        return;
                    }
                case 2:
                    {
                        final HomeActivity activity = (HomeActivity) target;
                        classInit = HomeActivity.DEFAULT_INDEX;
                        vi.j_2.f(activity, "this$0");
                        activity.requestStoragePermission("remove_object");
                        new AnalyticsEvent("HOMEPAGE_CLICK_BANNER_ONE_TOUCH").log();
                        return;
                    }
                default:
                    {
                        // Every actionId above 2 ends up here.
                        final androidx.fragment.app.u_2 activity = (SettingActivity) target;
                        classInit = SettingActivity.defaultFlags;
                        vi.j_2.f(activity, "this$0");
                        new AnalyticsEvent("SETTING_CLICK_SHARE").log();
                        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                        shareDialogFragment.n0(activity.A(), "ShareDialogFragment");
                        return;
                    }
            }
        } catch (java.lang.Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends java.lang.Throwable> java.lang.RuntimeException sneakyThrow(java.lang.Throwable thrown) throws T {
        throw (T) thrown;
    }
}

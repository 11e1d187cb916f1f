/*
 * Dispatches a view click to one of nine screen actions chosen by kind, with target cast to the
 * type that kind expects. Any kind other than 0 to 7 falls to the default SettingActivity branch.
 * Dialog branches log analytics and combine dismissal with an optional callback or listener, which
 * may be null. The QuaroVik branch moves the selection one step back in the results list through a
 * compare-and-set loop on a state flow. The crop branch hands the current crop rectangle to a
 * coroutine in the view model's scope.
 */
package app.ui.listeners;

import android.graphics.Rect;
import android.view.View;

import com.canhub.cropper.CropImageView;
import androidx.core.os.BundleKt;
import com.karumi.dexter.Dexter;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import analytics.AnalyticsEvent;
import app.home.HomePermissionListener;
import app.home.HomeViewModel;
import app.remove.dialog.DownloadLimitDialog;
import app.remove.dialog.DownloadSelectionDialogFragment;
import app.quarovik.QuaroVikFragment;
import app.quarovik.QuaroVikUiModel;
import app.quarovik.AnimeMediaResult;
import app.quarovik.QuaroVikViewModel;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.setting.SettingActivity;
import ixvelio.app.remove.screen.removebg.crop.CropViewModel;
import ixvelio.app.remove.screen.removebg.crop.CropRequest;

/**
 * Click listener shared by several screens; {@code kind} selects the action.
 *
 *   0 PanelController: forwards the click
 *   1 app.remove.dialog.DownloadLimitDialog: watch-ads button
 *   2 app.remove.dialog.DownloadSelectionDialogFragment: standard tier
 *   3 app.quarovik.QuaroVikFragment: selects the previous result
 *   4 OneTouchStateView: end action
 *   5 HomeActivity: add-photo spotlight of the tutorial
 *   6 CropImageFragment: applies the crop
 *   7 RemoveBackgroundMainEditorFragment: done button
 *   8 SettingActivity: sends feedback
 */
public final class PopupClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public void onClick(final View widget) {
        switch (kind) {
            case 0:
        {
                // media3 PlayerControlView's own click forwarding (library branch): no app screen
                // builds kind 0.
        }
                break;
            case 1:
        {
                final DownloadLimitDialog downloadLimitDialog = (DownloadLimitDialog) target;

                int i = DownloadLimitDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(downloadLimitDialog, "this$0");
                new AnalyticsEvent("POPUP_LIMIT_DOWNLOAD_CLICK_WATCH_ADS").log();
                // The dialog is dismissed before the watch-ads callback runs; with no callback
                // set, the click only logs and dismisses.
                downloadLimitDialog.dismiss();

                Function0<Unit> function0 = downloadLimitDialog.watchAdsCallback;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
        }
            case 2:
        {
                final DownloadSelectionDialogFragment downloadSelectionDialogFragment = (DownloadSelectionDialogFragment) target;

                Intrinsics.checkNotNullParameter(downloadSelectionDialogFragment, "this$0");

                // The service id is reported as service_mode next to the fixed standard tier.
                final String value = downloadSelectionDialogFragment.getServiceId();

                final AnalyticsEvent analyticsEvent = new AnalyticsEvent("POPUP_SELECT_TIER_TAP", null);
                analyticsEvent.putParams(BundleKt.bundleOf(new Pair<>("tier", "standard"), new Pair<>("service_mode", value)));
                analyticsEvent.log();

                final DownloadSelectionDialogFragment.SelectionListener listener = downloadSelectionDialogFragment.listener;
                if (listener != null) {
                    listener.onFreeSelected();
                }
                // Dismissal comes after the listener is notified. Because state loss is allowed,
                // it does not throw if the fragment's state was already saved.
                downloadSelectionDialogFragment.dismissAllowingStateLoss();
        }
                break;
            case 3:
        {
                final QuaroVikFragment quaroVikFragment = (QuaroVikFragment) target;

                int i = QuaroVikFragment.NO_ID;
                Intrinsics.checkNotNullParameter(quaroVikFragment, "this$0");

                final MutableStateFlow stateFlow = ((QuaroVikViewModel) quaroVikFragment.viewModel.getValue()).uiState;
                // Nothing changes when no result is selected, when the selection is no longer in
                // the results, or when it is already the first item.
                final AnimeMediaResult selected = ((QuaroVikUiModel) stateFlow.getValue()).selected;
                if (selected != null) {
                    final List<AnimeMediaResult> items = ((QuaroVikUiModel) stateFlow.getValue()).results;
                    int index = items.indexOf(selected);
                    if (index != -1) {
                        // For results A, B, C with C selected, index 2 gives previousIndex 1 and B
                        // becomes the selection. With A selected, previousIndex is -1 and the
                        // click does nothing.
                        int previousIndex = index - 1;
                        if (previousIndex >= 0) {
                            final AnimeMediaResult previous = items.get(previousIndex);
                            Object value;
                            // Retries until the state update is applied atomically.
                            while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                                    QuaroVikUiModel.copy$default((QuaroVikUiModel) value, null, previous, null, null, null, false, false, 0, false,
                                    false, false, null, 4093))) {}
                        }
                    }
                }
        }
                break;
            case 4:
        {
                // OneTouchStateView wires its own end action; no screen builds kind 4.
        }
                break;
            case 5:
        {
                final HomeActivity homeActivity = (HomeActivity) target;

                int i = HomeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                new AnalyticsEvent("TUTORIAL_VIEW_ADD_PHOTO_CLICK_SPOTLIGHT").log();
                // The permission check starts before the spotlight is dismissed. The tutorial is
                // marked dismissed in the view model regardless of the permission result.
                Dexter.withContext(homeActivity).withPermission(HomeActivity.storagePermission())
                    .withListener(new HomePermissionListener(homeActivity)).check();
                homeActivity.dismissSpotlight();

                final HomeViewModel viewModel = homeActivity.getViewModel();
                // getClass throws NullPointerException if the activity returns no view model,
                // before the tutorial is marked dismissed.
                viewModel.getClass();
                viewModel.onTutorialDismissed();
        }
                break;
            case 6:
        {
                final CropImageFragment cropImageFragment = (CropImageFragment) target;
                int i = CropImageFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(cropImageFragment, "this$0");

                final com.google.android.material.datepicker.c_2 binding = cropImageFragment.binding;
                // Throws if the fragment's binding is null, so the crop can only be applied while
                // the binding exists.
                Intrinsics.checkNotNull(binding);

                // The crop rectangle is read at click time and passed to CropRequest together with
                // the view model.
                final Rect cropRect = ((CropImageView) binding.d).getCropRect();
                final CropViewModel cropViewModel = cropImageFragment.getViewModel();
                cropViewModel.getClass();
                // The coroutine runs in the view model's scope, so it is cancelled when the view
                // model is cleared. The analytics event below is logged once launch returns,
                // without waiting for the coroutine to complete.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(cropViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CropRequest(cropRect, cropViewModel, null));
                new AnalyticsEvent("REMOVEBG_RESULT_CROP_CLICK_DONE").log();
        }
                break;
            case 7:
        {
                final RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = (RemoveBackgroundMainEditorFragment) target;

                int i = RemoveBackgroundMainEditorFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(removeBackgroundMainEditorFragment, "this$0");
                // All done handling lives in the fragment's onDoneClick.
                removeBackgroundMainEditorFragment.onDoneClick();
        }
                break;
            default:
        {
                final SettingActivity settingActivity = (SettingActivity) target;

                int i = SettingActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                new AnalyticsEvent("SETTING_CLICK_FEEDBACK").log();

                // The feedback subject is the rating_email_subject string formatted with the
                // version text; it is handed to a_2.j together with the activity.
                final String string = settingActivity.getString(R.string.rating_email_subject, "3.8.2");
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.ratin\u2026BuildConfig.VERSION_NAME)");
                com.google.android.gms.common.api.internal.a_2.j(settingActivity, string);
                return;
        }
        }
    }

    /**
     * Arguments come as target then kind, the reverse of the field order.
     */
    public PopupClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}

/*
 * One click listener type serves ten screen actions. kind picks a branch, and target is cast to
 * that branch's screen or view, so pairing a kind with the wrong target throws ClassCastException
 * on the first click. The actions cover select-all on detected objects, the permission and tier
 * dialogs, stepping to the next media result, back navigation, two tutorial dismissals, closing
 * the crop, saving a background-removal result, and opening the premium plan from settings. Most
 * branches also log an analytics event.
 */
package app.ui.editor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;

import analytics.AnalyticsEvent;

import app.quarovik.AnimeMediaResult;
import app.quarovik.QuaroVikFragment;
import app.quarovik.QuaroVikUiModel;
import app.quarovik.QuaroVikViewModel;
import app.background.removal.RemoteConfig;
import app.detect.ui.ObjectListAdapter;
import app.home.HomeViewModel;
import app.remove.base.BaseActivity;
import app.remove.dialog.DownloadSelectionDialogFragment;
import app.remove.dialog.PermissionDialogFragment;

import editor.DownloadSelectionCallback;
import editor.SaveClickListener;

import binding.RemoveBackgroundBinding;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.remove.customview.AiDetectedObjectsView;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity;
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.setting.SettingActivity;

import util.BooleanUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Shared click listener; {@code kind} selects which screen's handler runs on {@code target}.
 */
public final class ClickHandler implements View.OnClickListener {

        /**
         * Values 0 through 8 pick their own branch; any other value, including a negative one,
         * falls through to the settings branch.
         */
        public final int kind;

        public final Object target;

	public ClickHandler(final Object target, final int kind) {
		super();
		this.kind = kind;
		this.target = target;
	}

        @Override
        public final void onClick(final View view) {
            switch (kind) {
                case 0: {
                    // Toggles between selecting and deselecting all detected objects
                    AiDetectedObjectsView detectedObjectsView = (AiDetectedObjectsView) target;
                    ObjectListAdapter adapter = detectedObjectsView.adapter;
                    // Only the currently visible items are considered, so objects hidden by the
                    // active type filter are neither selected nor deselected.
                    ArrayList objects = adapter.getVisibleItems();
                    // The capacity is the list size, with 10 used only when the argument is not a
                    // Collection.
                    ArrayList maskIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(objects, 10));
                    for (DetectObjectModel model : (ArrayList<DetectObjectModel>) objects) {
                        maskIds.add(model.getRequiredMaskId());
                    }
                    // allSelected stays true for an empty visible list, so clicking with nothing
                    // visible takes the deselect path with an empty id list.
                    boolean allSelected = true;
                    for (DetectObjectModel model : (ArrayList<DetectObjectModel>) objects) {
                        if (!model.isSelected()) {
                            allSelected = false;
                            break;
                        }
                    }
                    Set selectedMaskIds = adapter.selectedMaskIds;
                    if (allSelected) {
                        ArrayList currentObjects = adapter.getVisibleItems();
                        ArrayList currentMaskIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentObjects, 10));
                        for (DetectObjectModel model : (ArrayList<DetectObjectModel>) currentObjects) {
                            currentMaskIds.add(model.getRequiredMaskId());
                        }
                        // Only visible ids leave the shared set, so selections made under another
                        // filter tab survive a deselect-all.
                        selectedMaskIds.removeAll((Collection) CollectionsKt.toSet(currentMaskIds));
                        for (DetectObjectModel model : (ArrayList<DetectObjectModel>) adapter.getVisibleItems()) {
                            model.setSelected(false);
                        }
                        adapter.notifyDataSetChanged();
                        new AnalyticsEvent("EDITOR_CLICK_DESELECT_ALL").log();
                    } else {
                        // selectedMaskIds is a Set, so ids that were already selected are not
                        // duplicated.
                        selectedMaskIds.addAll(maskIds);
                        for (DetectObjectModel model : (ArrayList<DetectObjectModel>) adapter.getVisibleItems()) {
                            model.setSelected(true);
                        }
                        adapter.notifyDataSetChanged();
                        new AnalyticsEvent("EDITOR_CLICK_SELECT_ALL").log();
                    }
                    Function2 onObjectsSelect = detectedObjectsView.onSelectAll;
                    if (onObjectsSelect != null) {
                        // The callback always gets every visible mask id. The flag is true after a
                        // select-all and false after a deselect-all; for example, with 3 visible
                        // and 2 selected, all 3 ids are sent with true.
                        onObjectsSelect.invoke(maskIds, !allSelected);
                    }
                    detectedObjectsView.updateSelectAllState();
                    return;
                }
                case 1: {
                    androidx.fragment.app.DialogFragment dialog = (PermissionDialogFragment) target;
                    new AnalyticsEvent("POPUP_PERMISSION_CLICK_CANCEL").log();
                    dialog.dismiss();
                    return;
                }
                case 2: {
                    DownloadSelectionDialogFragment dialog = (DownloadSelectionDialogFragment) target;
                    // The dialog's service id goes out as service_mode, with the tier fixed to
                    // pro.
                    String serviceMode = dialog.getServiceId();
                    AnalyticsEvent event = new AnalyticsEvent("POPUP_SELECT_TIER_TAP", null);
                    event.putParams(BundleKt.bundleOf(new Pair<>("tier", "pro"), new Pair<>("service_mode", serviceMode)));
                    event.log();
                    DownloadSelectionDialogFragment.SelectionListener listener = dialog.listener;
                    // The listener runs before the dismiss, and the dialog is still dismissed when
                    // no listener is set.
                    if (listener != null) {
                        listener.onProSelected();
                    }
                    dialog.dismiss();
                    return;
                }
                case 3: {
                    // Moves the selection to the next media result, if there is one
                    QuaroVikFragment fragment = (QuaroVikFragment) target;
                    MutableStateFlow uiState = ((QuaroVikViewModel) fragment.viewModel.getValue()).uiState;
                    AnimeMediaResult selected = ((QuaroVikUiModel) uiState.getValue()).selected;
                    // Nothing changes when no result is selected, when the selected one is not in
                    // the list, or when it is already last. For example, with 3 results and index
                    // 2, nextIndex 3 exceeds 2.
                    if (selected != null) {
                        List<AnimeMediaResult> results = ((QuaroVikUiModel) uiState.getValue()).results;
                        int index = results.indexOf(selected);
                        if (index != -1) {
                            int nextIndex = index + 1;
                            if (nextIndex <= results.size() - 1) {
                                AnimeMediaResult next = results.get(nextIndex);
                                Object value;
                                // Re-reads the current state on each attempt and retries while
                                // another writer changed it between the read and the swap.
                                while (!uiState.compareAndSet(value = uiState.getValue(),
                                        QuaroVikUiModel.copy$default((QuaroVikUiModel) value, null, next, null, null, null,
                                                false, false, 0, false, false, false, null, 4093))) {}
                            }
                        }
                    }
                    return;
                }
                case 4: {
                    RemoveObjectActivity activity = (RemoveObjectActivity) target;
                    String source = activity.getSessionId();
                    // The event is logged before navigation, since onBackPressed may finish the
                    // activity.
                    new AnalyticsEvent("EDITOR_CLICK_BACK", source).log();
                    activity.onBackPressed();
                    return;
                }
                case 5: {
                    EnhanceImageActivity activity = (EnhanceImageActivity) target;
                    activity.hideTutorialOverlay();
                    new AnalyticsEvent("TUTORIAL_VIEW_BEFORE_AFTER_CLICK_DISMISS").log();
                    return;
                }
                case 6: {
                    HomeActivity activity = (HomeActivity) target;
                    new AnalyticsEvent("TUTORIAL_VIEW_ADD_PHOTO_CLICK_DISMISS").log();
                    activity.hideTutorial();
                    HomeViewModel viewModel = activity.getViewModel();
                    // The content is dismissed before the view model is told the tutorial was
                    // dismissed.
                    viewModel.dismissContent();
                    activity.getViewModel().onTutorialDismissed();
                    return;
                }
                case 7: {
                    CropImageFragment fragment = (CropImageFragment) target;
                    // Closing goes through the host's back dispatcher, so any registered back
                    // callbacks decide what closing means.
                    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    new AnalyticsEvent("REMOVEBG_RESULT_CROP_CLICK_CLOSE").log();
                    return;
                }
                case 8: {
                    RemoveBackgroundMainEditorFragment fragment = (RemoveBackgroundMainEditorFragment) target;
                    new AnalyticsEvent("REMOVEBG_RESULT_CLICK_SAVE").log();
                    FragmentActivity fragmentActivity = fragment.getActivity();
                    BaseActivity baseActivity;
                    // Any other host, or a detached fragment with a null activity, leaves
                    // baseActivity null, and adShown then stays null.
                    if (fragmentActivity instanceof RemoveBackgroundActivity) {
                        baseActivity = (RemoveBackgroundActivity) fragmentActivity;
                    } else {
                        baseActivity = null;
                    }
                    Boolean adShown = null;
                    if (baseActivity != null) {
                        boolean shown;
                        // adShown is true only when ads are allowed and a save interstitial is
                        // already loaded. A missing ad triggers a request but counts as not shown.
                        if (baseActivity.canShowAds()) {
                            if (AdsService.saveInterstitial != null) {
                                baseActivity.showInterstitialAd();
                                shown = true;
                            } else {
                                baseActivity.requestInterstitialAd();
                                shown = false;
                            }
                        } else {
                            shown = false;
                        }
                        adShown = shown;
                    }
                    // Saving continues only when no interstitial ad was shown
                    if (!BooleanUtils.isTrue(adShown)) {
                        // Boolean.TRUE.equals makes a null pro setting behave like false, which
                        // leads to the direct capture path.
                        if (Boolean.TRUE.equals(RemoteConfig.getAvailableTiersConfig().getPro())) {
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            DownloadSelectionCallback callback = new DownloadSelectionCallback(fragment);
                            DownloadSelectionDialogFragment dialog = new DownloadSelectionDialogFragment();
                            dialog.setArguments(BundleKt.bundleOf(new Pair<>("BUNDLE_SERVICE", "remove_background")));
                            // The callback is attached before show, so a pro choice made in the
                            // dialog reaches the fragment.
                            dialog.listener = callback;
                            dialog.show(childFragmentManager, "DownloadEnhanceImageFragment");
                            // After the dialog appears, an ON_SAVE interstitial is also requested,
                            // with a completion that does nothing.
                            AdsService.showInterstitialAd(fragment.requireActivity(), AdsService.AdsPosition.ON_SAVE, () -> kotlin.Unit.INSTANCE);
                        } else {
                            RemoveBackgroundBinding binding = fragment.binding;
                            // Throws if the fragment's binding is already gone, for example after
                            // its view was destroyed.
                            Intrinsics.checkNotNull(binding);
                            SaveClickListener saveListener = new SaveClickListener(fragment);
                            binding.editorView.captureResult(saveListener);
                        }
                    }
                    return;
                }
                default: {
                    // The source extra tells the premium screen that it was opened from the
                    // settings entry point.
                    Context context = (SettingActivity) target;
                    Intent intent = new Intent(context, PremiumPlanActivity.class);
                    intent.putExtra("source", "setting_premium_plan");
                    context.startActivity(intent);
                    return;
                }
            }
        }

}

/*
 * Bottom-sheet dialog shown when the free download limit is reached. onCreate logs the launch
 * event, and onCreateView inflates the layout and builds a DownloadLimitBinding. onViewCreated
 * fills the title from RemoteConfig and attaches the close, subscribe and watch-ads listeners, and
 * onDestroyView drops the binding and both callbacks. The binding exists only between onCreateView
 * and onDestroyView, so each access goes through a not-null check that throws outside that window.
 * The close button uses ActionClickListener4 action 0, which logs a close event and dismisses the
 * dialog.
 */
package app.remove.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.protobuf.j1_2;
import analytics.AnalyticsKt;
import app.ui.listeners.OptionClickListener;
import app.ui.listeners.PopupClickListener;
import kotlin.Unit;
import binding.DownloadLimitBinding;
import app.background.removal.RemoteConfig;
import app.remove.dialog.ShrunkResources.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadLimitDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside that span.
     */
    public DownloadLimitBinding binding;

    /**
     * Nothing in this class invokes the two callbacks. They are cleared with the binding in
     * onDestroyView, so a caller has to assign them again for each new view.
     */
    public Function0<Unit> watchAdsCallback;

    public Function0<Unit> subscribeCallback;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AnalyticsKt.logEvent("POPUP_LIMIT_DOWNLOAD_LAUNCH");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the dialog attaches the returned view itself; the parent
        // is passed only for layout params.
        View inflate = layoutInflater.inflate(R.layout.dialog_download_limit, viewGroup, false);
        // i always holds the ID of the view being checked, so the exception at the end names the
        // first required view that came back null. For example, if btnSubscribe is absent, the
        // chain stops with i equal to btnSubscribe and the message ends with that resource name.
        int i = R.id_2.btnClose;
        ImageButton imageButton = (ImageButton) j1_2.f(R.id_2.btnClose, inflate);
        if (imageButton != null) {
            i = R.id_2.btnSubscribe;
            ConstraintLayout constraintLayout = (ConstraintLayout) j1_2.f(R.id_2.btnSubscribe, inflate);
            if (constraintLayout != null) {
                i = R.id_2.btnWatchAds;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) j1_2.f(R.id_2.btnWatchAds, inflate);
                if (constraintLayout2 != null) {
                    i = R.id_2.imageView;
                    // Several views are only checked for presence and are not kept in the binding.
                    // The layout is still rejected when any one of them is missing.
                    if (((ImageView) j1_2.f(R.id_2.imageView, inflate)) != null) {
                        i = R.id_2.imageViewAds;
                        if (((ImageView) j1_2.f(R.id_2.imageViewAds, inflate)) != null) {
                            i = R.id_2.saveUsedLayout;
                            View saveUsedLayout = j1_2.f(R.id_2.saveUsedLayout, inflate);
                            if (saveUsedLayout != null) {
                                i = R.id_2.tvSaveUsedSubtitle;
                                if (((TextView) j1_2.f(R.id_2.tvSaveUsedSubtitle, inflate)) != null) {
                                    i = R.id_2.tvSaveUsedTitle;
                                    TextView tvSaveUsedTitle = (TextView) j1_2.f(R.id_2.tvSaveUsedTitle, inflate);
                                    if (tvSaveUsedTitle != null) {
                                        i = R.id_2.tvUpgradeButtonSubtitle;
                                        if (((TextView) j1_2.f(R.id_2.tvUpgradeButtonSubtitle, inflate)) != null) {
                                            i = R.id_2.tvUpgradeButtonTitle;
                                            if (((TextView) j1_2.f(R.id_2.tvUpgradeButtonTitle, inflate)) != null) {
                                                i = R.id_2.tvUpgradeToSaveMessage;
                                                if (((TextView) j1_2.f(R.id_2.tvUpgradeToSaveMessage, inflate)) != null) {
                                                    i = R.id_2.tvWatchAdsSubtitle;
                                                    if (((TextView) j1_2.f(R.id_2.tvWatchAdsSubtitle, inflate)) != null) {
                                                        i = R.id_2.tvWatchAdsTitle;
                                                        if (((TextView) j1_2.f(R.id_2.tvWatchAdsTitle, inflate)) != null) {
                                                            // The root view is cast to LinearLayout, so the
                                                            // layout's root element must be a LinearLayout.
                                                            LinearLayout linearLayout = (LinearLayout) inflate;
                                                            this.binding = new DownloadLimitBinding(linearLayout, imageButton, constraintLayout, constraintLayout2, saveUsedLayout, tvSaveUsedTitle);
                                                            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                                                            return linearLayout;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into a
        // readable name for the exception message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Clearing the binding after super.onDestroyView releases the old view hierarchy; the
        // callbacks are dropped at the same point.
        super.onDestroyView();
        this.watchAdsCallback = null;
        this.subscribeCallback = null;
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        DownloadLimitBinding binding = this.binding;
        // onViewCreated depends on onCreateView having stored a binding, and fails here if it is null.
        Intrinsics.checkNotNull(binding);
        RemoteConfig.INSTANCE.getClass();
        // The free download limit fills both placeholders of the title; a missing value counts as 0.
        Integer maxFreeDownloadCount = RemoteConfig.getFetchConfig().getMaxFreeDownloadCount();
        int usedCount = maxFreeDownloadCount != null ? maxFreeDownloadCount.intValue() : 0;
        Integer maxFreeDownloadCount2 = RemoteConfig.getFetchConfig().getMaxFreeDownloadCount();
        int maxCount = maxFreeDownloadCount2 != null ? maxFreeDownloadCount2.intValue() : 0;
        // The limit is read twice from the fetched config. With a limit of 3 the title is
        // formatted with (3, 3); with no value it is formatted with (0, 0).
        binding.tvSaveUsedTitle.setText(getString(R.string.popup_upgrade_to_save_used_count_title, usedCount, maxCount));
        DownloadLimitBinding downloadLimitBinding = this.binding;
        Intrinsics.checkNotNull(downloadLimitBinding);
        // Close uses action 0 of ActionClickListener4. Subscribe and watch-ads use index 1 of
        // OptionClickListener and PopupClickListener, each with this dialog as target.
        downloadLimitBinding.btnClose.setOnClickListener(new ActionClickListener4(this, 0));
        DownloadLimitBinding downloadLimitBinding2 = this.binding;
        Intrinsics.checkNotNull(downloadLimitBinding2);
        downloadLimitBinding2.btnSubscribe.setOnClickListener(new OptionClickListener(this, 1));
        DownloadLimitBinding downloadLimitBinding3 = this.binding;
        Intrinsics.checkNotNull(downloadLimitBinding3);
        downloadLimitBinding3.btnWatchAds.setOnClickListener(new PopupClickListener(this, 1));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Replaces the default dialog with a BottomSheetDialog themed by ActionSheetStyle.
        // requireContext throws if the fragment is not attached.
        return new com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), R.style.ActionSheetStyle);
    }
}

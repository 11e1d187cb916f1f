/*
 * Shows a bottom sheet where the user picks the free or pro tier for a download. The view binding
 * is inflated lazily on first access from onCreateView. onViewCreated then wires both tier panels,
 * logs a launch event tagged with the service mode from the arguments, and starts the sale badge
 * collector. The host context is kept as listener only when it implements SelectionListener.
 * Companion.newInstance puts the service string into the arguments that getServiceId later reads.
 */
package app.remove.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.LazyThreadSafetyMode;
import androidx.core.os.BundleKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.protobuf.j1_2;

import app.ui.listeners.PopupClickListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import app.ui.editor.ClickHandler;
import jf.BooleanUtils;
import binding.DownloadSelectionBinding;
import kotlin.reflect.KClass;
import ixvelio.app.remove.R;
import analytics.AnalyticsEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class DownloadSelectionDialogFragment extends BottomSheetDialogFragment {
    public static final int $stable = 0;
    /**
     * Inflates the layout once, with a null parent and attachToRoot false, so onCreateView can
     * hand the root to the framework to attach. Later accesses reuse the same views.
     */
    public final Lazy<DownloadSelectionBinding> binding = LazyKt.lazy(new Function0<DownloadSelectionBinding>() {
        @Override
        public final DownloadSelectionBinding invoke() {
            View view = DownloadSelectionDialogFragment.this.getLayoutInflater()
                    .inflate(R.layout.download_enhance_image_selection_dialog, null, false);
            int i;
            // Required views are checked one after another. The first missing one stores its id in
            // i and skips the rest, so the error names only that view. For example, if divider
            // exists but divider2 does not, i becomes R.id.divider2.
            View divider = j1_2.f(R.id.divider, view);
            if (divider == null) {
                i = R.id.divider;
            } else {
                View divider2 = j1_2.f(R.id.divider2, view);
                if (divider2 == null) {
                    i = R.id.divider2;
                } else {
                    ImageView ivBestIcon = (ImageView) j1_2.f(R.id.ivBestIcon, view);
                    if (ivBestIcon == null) {
                        i = R.id.ivBestIcon;
                    } else {
                        ImageView ivIcon = (ImageView) j1_2.f(R.id.ivIcon, view);
                        if (ivIcon == null) {
                            i = R.id.ivIcon;
                        } else {
                            ImageView ivProBadge = (ImageView) j1_2.f(R.id.ivProBadge, view);
                            if (ivProBadge == null) {
                                i = R.id.ivProBadge;
                            } else {
                                TextView textBestQuality = (TextView) j1_2.f(R.id.textBestQuality, view);
                                if (textBestQuality == null) {
                                    i = R.id.textBestQuality;
                                } else {
                                    TextView textDescriptionBest = (TextView) j1_2.f(R.id.textDescriptionBest, view);
                                    if (textDescriptionBest == null) {
                                        i = R.id.textDescriptionBest;
                                    } else {
                                        TextView textDescriptionFree = (TextView) j1_2.f(R.id.textDescriptionFree, view);
                                        if (textDescriptionFree == null) {
                                            i = R.id.textDescriptionFree;
                                        } else {
                                            TextView textFree = (TextView) j1_2.f(R.id.textFree, view);
                                            if (textFree == null) {
                                                i = R.id.textFree;
                                            } else {
                                                TextView tvFreeBadge = (TextView) j1_2.f(R.id.tvFreeBadge, view);
                                                if (tvFreeBadge == null) {
                                                    i = R.id.tvFreeBadge;
                                                } else {
                                                    TextView tvSale = (TextView) j1_2.f(R.id.tvSale, view);
                                                    if (tvSale == null) {
                                                        i = R.id.tvSale;
                                                    } else {
                                                        ConstraintLayout vFree = (ConstraintLayout) j1_2.f(R.id.vFree, view);
                                                        if (vFree == null) {
                                                            i = R.id.vFree;
                                                        } else {
                                                            ConstraintLayout vPro = (ConstraintLayout) j1_2.f(R.id.vPro, view);
                                                            if (vPro == null) {
                                                                i = R.id.vPro;
                                                            } else {
                                                                // Only the root, the two dividers, tvSale and both
                                                                // panels go into the binding. The other lookups only
                                                                // confirm that those views exist in the layout.
                                                                return new DownloadSelectionBinding((ConstraintLayout) view, divider,
                                                                        divider2, tvSale, vFree, vPro);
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
            // Reached only after a failed lookup. The message carries the full resource name, in
            // the package:id/entry form.
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    });
    /**
     * The view model is resolved on first access through BooleanUtils.getViewModel with the
     * BackgroundRemovalTask class. SYNCHRONIZED lets only one thread run this initializer.
     */
    public final Lazy<BackgroundRemovalTask> viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<BackgroundRemovalTask>() {
        @Override
        public final BackgroundRemovalTask invoke() {
            KClass<BackgroundRemovalTask> viewModelClass = Reflection.getOrCreateKotlinClass(BackgroundRemovalTask.class);
            return BooleanUtils.getViewModel(DownloadSelectionDialogFragment.this, null,
                    viewModelClass, null);
        }
    });
    /**
     * Set only when the attaching context implements SelectionListener. Otherwise it keeps its
     * previous value, which is null on a first attach.
     */
    public SelectionListener listener;

    public interface SelectionListener {
        void onFreeSelected();

        void onProSelected();
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A host that does not implement the interface is ignored here rather than rejected.
        if (context instanceof SelectionListener) {
            this.listener = (SelectionListener) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The first access of binding inflates the layout, so this is where the missing-view check
        // runs.
        ConstraintLayout root = ((DownloadSelectionBinding) this.binding.getValue()).root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((DownloadSelectionBinding) this.binding.getValue()).vFree.setOnClickListener(new PopupClickListener(this, 2));
        ((DownloadSelectionBinding) this.binding.getValue()).vPro.setOnClickListener(new ClickHandler(this, 2));
        // Comes back as "" when there are no arguments or no service value, so the event parameter
        // is never null.
        String serviceId = getServiceId();
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("POPUP_SELECT_TIER_LAUNCH", null, null);
        analyticsEvent.putParams(BundleKt.bundleOf(new Pair<>("service_mode", serviceId)));
        analyticsEvent.log();
        // Started only after the view exists, with this fragment passed in.
        SimpleDownloadViewCreatedCollectorKt.launchSaleBadgeCollector(this);
    }

    /**
     * Reads "BUNDLE_SERVICE" from the arguments. A null bundle or a null value both map to "".
     */
    public final String getServiceId() {
        String string;
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            string = bundle.getString("BUNDLE_SERVICE");
        } else {
            string = null;
        }
        return string == null ? "" : string;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The dialog uses ActionSheetStyle and hosts the view returned by onCreateView.
        return new BottomSheetDialog(requireContext(), R.style.ActionSheetStyle);
    }

    public static final class Companion {
        /**
         * Stores service under "BUNDLE_SERVICE". A null service later reads back as "" through
         * getServiceId.
         */
        public static DownloadSelectionDialogFragment newInstance(String service) {
            DownloadSelectionDialogFragment fragment = new DownloadSelectionDialogFragment();
            fragment.setArguments(BundleKt.bundleOf(new Pair<>("BUNDLE_SERVICE", service)));
            return fragment;
        }
    }
}

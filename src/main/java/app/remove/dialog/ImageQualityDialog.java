/*
 * Bottom sheet that lets the user pick a download quality tier. Its arguments supply a session id
 * and the offered tiers as QualityLevel names. The view binding, session id and view model are
 * each created lazily on first use. onViewCreated enables the high and best rows from the offered
 * list and shows or hides each row from the remote tier config. It then attaches click listeners,
 * some of which receive the parsed list. Every dismissal logs a close event tagged with the
 * session id.
 */
package app.remove.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.LazyThreadSafetyMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.protobuf.j1_2;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsEvent;
import binding.LayoutBindingQualitySheet;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.ui.listeners.ChoiceClickListener;
import editor.callbacks.QualityLevel;
import app.background.removal.RemoteConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.R;
import jf.BooleanUtils;

public final class ImageQualityDialog extends BottomSheetDialogFragment {
    public static final int DEFAULT_ID = 0;
    /**
     * Read from the ARG_SESSION_ID argument on first access; missing arguments or a missing key
     * yield an empty string, never null.
     */
    public final Lazy<String> sessionId;
    /**
     * Holds a LayoutBindingQualitySheet that is inflated once, on the first getBinding call, and
     * reused by every later call.
     */
    public final Lazy binding;
    /**
     * Resolved through ViewModelInitializer with this fragment as the ViewModelStoreOwner;
     * SYNCHRONIZED mode makes concurrent first reads share a single initialization.
     */
    public final Lazy<BackgroundRemovalTask> viewModel;
    public Function0<Unit> onStandardTierSelected;
    public Function0<Unit> onHighTierSelected;
    public Function1<? super Dialog, Unit> onDialogReady;

    public ImageQualityDialog() {
        super();
        final class SessionIdFactory extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                String value;
                BaseBundle arguments = ImageQualityDialog.this.getArguments();
                if (arguments != null) {
                    value = arguments.getString("ARG_SESSION_ID");
                } else {
                    value = null;
                }
                return value == null ? "" : value;
            }

            public SessionIdFactory() {
                super(0);
            }
        }
        SessionIdFactory sessionIdFactory = new SessionIdFactory();
        this.sessionId = LazyKt.lazy(sessionIdFactory);

        final class ViewFactory extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                LayoutInflater layoutInflater = ImageQualityDialog.this.getLayoutInflater();
                View inflate = layoutInflater.inflate(R.layout.download_image_selection_dialog, null, false);
                // n always holds the id of the view being looked up, so when a lookup returns null
                // the exception below names that first missing view. Example: if ibClose is
                // absent, n is still R.id.ibClose when the chain falls through, and the message
                // reads "Missing required view with ID: " followed by that resource name.
                int n = R.id.divider;
                View view = j1_2.f(R.id.divider, inflate);
                if (view != null) {
                    n = R.id.divider2;
                    View view2 = j1_2.f(R.id.divider2, inflate);
                    if (view2 != null) {
                        n = R.id.divider3;
                        View view3 = j1_2.f(R.id.divider3, inflate);
                        if (view3 != null) {
                            n = R.id.ibClose;
                            ImageButton imageButton = (ImageButton)j1_2.f(R.id.ibClose, inflate);
                            if (imageButton != null) {
                                n = R.id.ivBestIcon;
                                // Some views, such as this icon, are only checked for presence and
                                // are not kept in the binding.
                                if ((ImageView)j1_2.f(R.id.ivBestIcon, inflate) != null) {
                                    n = R.id.ivIcon;
                                    if ((ImageView)j1_2.f(R.id.ivIcon, inflate) != null) {
                                        n = R.id.ivIconStandard;
                                        if ((ImageView)j1_2.f(R.id.ivIconStandard, inflate) != null) {
                                            n = R.id.ivProBadge;
                                            ImageView imageView = (ImageView)j1_2.f(R.id.ivProBadge, inflate);
                                            if (imageView != null) {
                                                n = R.id.textActionStandard;
                                                if ((TextView)j1_2.f(R.id.textActionStandard, inflate) != null) {
                                                    n = R.id.textBestQuality;
                                                    TextView textView = (TextView)j1_2.f(R.id.textBestQuality, inflate);
                                                    if (textView != null) {
                                                        n = R.id.textDescriptionBest;
                                                        if ((TextView)j1_2.f(R.id.textDescriptionBest, inflate) != null) {
                                                            n = R.id.textDescriptionHigh;
                                                            if ((TextView)j1_2.f(R.id.textDescriptionHigh, inflate) != null) {
                                                                n = R.id.textDescriptionStandard;
                                                                if ((TextView)j1_2.f(R.id.textDescriptionStandard, inflate) != null) {
                                                                    n = R.id.textHighQuality;
                                                                    TextView textView2 = (TextView)j1_2.f(R.id.textHighQuality, inflate);
                                                                    if (textView2 != null) {
                                                                        n = R.id.tvSale;
                                                                        TextView textView3 = (TextView)j1_2.f(R.id.tvSale, inflate);
                                                                        if (textView3 != null) {
                                                                            n = R.id.tvSelectQuality;
                                                                            if ((TextView)j1_2.f(R.id.tvSelectQuality, inflate) != null) {
                                                                                n = R.id.vBestQuality;
                                                                                ConstraintLayout constraintLayout = (ConstraintLayout)j1_2.f(R.id.vBestQuality, inflate);
                                                                                if (constraintLayout != null) {
                                                                                    n = R.id.vHighQuality;
                                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout)j1_2.f(R.id.vHighQuality, inflate);
                                                                                    if (constraintLayout2 != null) {
                                                                                        n = R.id.vStandardQuality;
                                                                                        ConstraintLayout constraintLayout3 = (ConstraintLayout)j1_2.f(R.id.vStandardQuality, inflate);
                                                                                        if (constraintLayout3 != null) {
                                                                                            // Reached only when all nineteen lookups succeed;
                                                                                            // the inflated view itself becomes the root, so the
                                                                                            // layout's root must be a ConstraintLayout.
                                                                                            return new LayoutBindingQualitySheet((ConstraintLayout)inflate, view, view2, view3, imageButton, imageView, textView, textView2, textView3, constraintLayout, constraintLayout2, constraintLayout3);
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
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric id into its full resource name for the error
                // message.
                String string = inflate.getResources().getResourceName(n);
                throw new NullPointerException("Missing required view with ID: ".concat(string));
            }

            public ViewFactory() {
                super(0);
            }
        }
        ViewFactory viewFactory = new ViewFactory();
        this.binding = LazyKt.lazy(viewFactory);

        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this));
    }

    /**
     * Every call returns the same binding instance; only the first call inflates the layout.
     */
    public final LayoutBindingQualitySheet getBinding() {
        return (LayoutBindingQualitySheet) this.binding.getValue();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The lazily built binding root becomes the dialog content, so the passed inflater and
        // container are used only for the null check.
        ConstraintLayout constraintLayout = this.getBinding().root;
        Intrinsics.checkNotNullExpressionValue((Object) constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        BaseBundle arguments = getArguments();
        String[] imageQualities;
        List qualities;
        // Each stored string must be a QualityLevel constant name, and the parsed list keeps the
        // order of the array.
        if (arguments != null && (imageQualities = arguments.getStringArray("ARG_IMAGE_QUALITIES")) != null) {
            ArrayList parsed = new ArrayList<>(imageQualities.length);
            qualities = parsed;
            for (String it : imageQualities) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                parsed.add(QualityLevel.valueOf(it));
            }
        } else {
            qualities = null;
        }
        // With no arguments or no ARG_IMAGE_QUALITIES key the list is empty, so the high and best
        // rows end up disabled and the disabled badge is shown.
        if (qualities == null) {
            qualities = CollectionsKt.emptyList();
        }
        // Only HIGH and BEST are tested against the list; the standard row's enabled state is not
        // changed here.
        this.getBinding().textHighQuality.setEnabled(qualities.contains(QualityLevel.HIGH));

        TextView textView = this.getBinding().textBestQuality;
        QualityLevel best = QualityLevel.BEST;
        textView.setEnabled(qualities.contains(best));

        // The badge uses the same BEST test as the best-quality text, so the badge image and the
        // text's enabled state agree.
        int n = qualities.contains(best) ? R.drawable.ic_pro_badge : R.drawable.ic_pro_badge_disabled;
        this.getBinding().ivProBadge.setImageResource(n);


        View bestQuality = this.getBinding().vBestQuality;
        Intrinsics.checkNotNullExpressionValue(bestQuality, "binding.vBestQuality");
        // Visibility depends only on the config flag, so a tier can be
        // shown and still be disabled by the list above.
        bestQuality.setVisibility(BooleanUtils.isTrue(RemoteConfig.getAvailableTiersConfig().getPro()) ? View.VISIBLE : View.GONE);

        View highQuality = this.getBinding().vHighQuality;
        Intrinsics.checkNotNullExpressionValue(highQuality, "binding.vHighQuality");
        highQuality.setVisibility(BooleanUtils.isTrue(RemoteConfig.getAvailableTiersConfig().getHigh()) ? View.VISIBLE : View.GONE);

        View standardQuality = this.getBinding().vStandardQuality;
        Intrinsics.checkNotNullExpressionValue(standardQuality, "binding.vStandardQuality");
        standardQuality.setVisibility(BooleanUtils.isTrue(RemoteConfig.getAvailableTiersConfig().getStandard()) ? View.VISIBLE : View.GONE);

        // Close goes through SheetClickListener kind 0, which calls dismiss and so also reaches
        // onDismiss and its close event.
        this.getBinding().ibClose.setOnClickListener(new SheetClickListener(this, 0));
        this.getBinding().vStandardQuality.setOnClickListener(new ChoiceClickListener(this, 1));
        // The high and best listeners receive the parsed list, so they can tell whether their tier
        // was offered even when the row is visible.
        this.getBinding().vHighQuality.setOnClickListener(new HighTierClickListener(this, 0, qualities));
        this.getBinding().vBestQuality.setOnClickListener(new ProTierClickListener(this, 0, qualities));

        // Started only after every view and listener above is set up.
        DownloadSelectionCollectorKt.launchSaleBadgeCollector(this);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The session id is resolved here if it was not read earlier, so a sheet shown without
        // arguments logs an empty session id.
        String sessionId = (String)this.sessionId.getValue();
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        // Logged on every dismissal, whatever caused it, and before the superclass handles the
        // dismissal.
        new AnalyticsEvent("POPUP_SELECT_TIER_CLOSE", sessionId).log();
        super.onDismiss(dialog);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The BottomSheetDialog with the ActionSheetStyle theme gives the fragment its sheet
        // window, which onCreateView then fills.
        return new BottomSheetDialog(requireContext(), R.style.ActionSheetStyle);
    }
}

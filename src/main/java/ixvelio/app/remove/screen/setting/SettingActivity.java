/*
 * Builds the settings screen. onCreate inflates the layout and looks up each required child view
 * by ID, then packs them into a SettingBinding that every later step reads through the binding
 * field. After the content is set, it starts two observer blocks and puts click listeners on each
 * row. It shows the watermark row and its divider only when a remote-config check and a
 * subscription check both pass, and it fills in the version text. The view model is created lazily
 * on the first getViewModel call. onBackPressed logs an analytics event before the default back
 * handling. A missing view aborts onCreate with a NullPointerException naming that view's
 * resource.
 */
package ixvelio.app.remove.screen.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import settings.ProStateObserverBlock;
import settings.SettingsObserverBlock;
import app.settingsui.WatermarkToggleListener;
import app.background.removal.RemoteConfig;
import app.remove.dialog.ActionClickListener3;
import app.remove.dialog.ActionClickListener4;
import app.remove.dialog.ClickDispatcher;
import app.remove.dialog.EnhanceClickListener;
import app.remove.dialog.NavClickListener;
import app.ui.listeners.OptionClickListener;
import app.ui.listeners.PopupClickListener;
import kotlin.Lazy;
import binding.SettingBinding;
import app.remove.base.BaseActivity;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.protobuf.j1_2;




import analytics.AnalyticsEvent;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.UnlockProBannerView;
import ixvelio.app.remove.data.FetchConfig;
import ixvelio.app.remove.repository.SubscriptionRepository;
import settings.SettingViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Screen state lives in the binding field, which is null until onCreate assigns it, so every use
 * below re-reads it and checks it for null first.
 */
public final class SettingActivity extends BaseActivity {
    public static final int $stable = 0;
    /** Names other classes read; the shrunk build kept each as a 0 constant. */
    public static final int defaultFlags = 0;
    public static final int DEFAULT_STATE = 0;

    /**
     * Assigned once in onCreate, and only after every view lookup succeeds. It stays null if
     * onCreate throws partway, which is why each read re-checks it.
     */
    public SettingBinding binding;
    /**
     * SYNCHRONIZED lazy: the first getValue runs SettingViewModelInitializer under a lock.
     * Concurrent first calls therefore still get a single instance, and later calls return the
     * cached one.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SettingViewModelInitializer(this));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with a null parent and attachToRoot false, so the root view is detached until
        // setContentView below adopts it.
        View inflate = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // id is updated before each lookup, so when a lookup returns null the throw at the end
        // names exactly that view. For example, a layout without layoutFaq stops the chain with id
        // still equal to R.id.layoutFaq.
        int id = R.id.bannerUnlockPro;
        // Each lookup result is null-checked before the next one runs. The checks nest, so binding
        // construction is reached only when the whole set was found.
        UnlockProBannerView bannerUnlockPro = (UnlockProBannerView) j1_2.f(id, inflate);
        if (bannerUnlockPro != null) {
            id = R.id.dividerWaterMark;
            View dividerWaterMark = j1_2.f(id, inflate);
            if (dividerWaterMark != null) {
                id = R.id.ibBack;
                ImageButton ibBack = (ImageButton) j1_2.f(id, inflate);
                if (ibBack != null) {
                    id = R.id.layoutFaq;
                    LinearLayout layoutFaq = (LinearLayout) j1_2.f(id, inflate);
                    if (layoutFaq != null) {
                        id = R.id.layoutFeedback;
                        LinearLayout layoutFeedback = (LinearLayout) j1_2.f(id, inflate);
                        if (layoutFeedback != null) {
                            id = R.id.layoutPremiumPlan;
                            LinearLayout layoutPremiumPlan = (LinearLayout) j1_2.f(id, inflate);
                            if (layoutPremiumPlan != null) {
                                id = R.id.layoutRate;
                                LinearLayout layoutRate = (LinearLayout) j1_2.f(id, inflate);
                                if (layoutRate != null) {
                                    id = R.id.layoutShare;
                                    LinearLayout layoutShare = (LinearLayout) j1_2.f(id, inflate);
                                    if (layoutShare != null) {
                                        id = R.id.layoutToS;
                                        LinearLayout layoutToS = (LinearLayout) j1_2.f(id, inflate);
                                        if (layoutToS != null) {
                                            id = R.id.layoutWatermark;
                                            LinearLayout layoutWatermark = (LinearLayout) j1_2.f(id, inflate);
                                            if (layoutWatermark != null) {
                                                id = R.id.switchWatermark;
                                                SwitchMaterial switchWatermark = (SwitchMaterial) j1_2.f(id, inflate);
                                                if (switchWatermark != null) {
                                                    id = R.id.toolbar;
                                                    // The toolbar is only checked for presence; it is
                                                    // not kept and not passed into the binding.
                                                    if ((Toolbar) j1_2.f(id, inflate) != null) {
                                                        id = R.id.tvAppVersion;
                                                        TextView tvAppVersion = (TextView) j1_2.f(id, inflate);
                                                        if (tvAppVersion != null) {
                                                            id = R.id.tvProTitle;
                                                            TextView tvProTitle = (TextView) j1_2.f(id, inflate);
                                                            if (tvProTitle != null) {
                                                                // The cast assumes the layout root is a
                                                                // ConstraintLayout; any other root type throws
                                                                // ClassCastException here.
                                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                // Argument order must match the SettingBinding
                                                                // constructor. The toolbar is the only looked-up
                                                                // view that is left out.
                                                                this.binding = new SettingBinding(constraintLayout, bannerUnlockPro, dividerWaterMark, ibBack, layoutFaq, layoutFeedback, layoutPremiumPlan, layoutRate, layoutShare, layoutToS, layoutWatermark, switchWatermark, tvAppVersion, tvProTitle);
                                                                // Content is set only after every required view was
                                                                // found, so a partial layout never reaches the
                                                                // screen.
                                                                setContentView(constraintLayout);
                                                                // Both observer blocks are started after binding is
                                                                // assigned and the content view is set.
                                                                new SettingsObserverBlock(this).start();
                                                                new ProStateObserverBlock(this).start();
                                                                SettingBinding rateBinding = this.binding;
                                                                // throwUninitializedPropertyAccessException always
                                                                // throws, so the throw null after it is unreachable
                                                                // and only ends the branch for the compiler. The
                                                                // same guard repeats before every later binding
                                                                // read.
                                                                if (rateBinding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // Each row gets its own listener object, built with
                                                                // this activity and an int that is passed through as
                                                                // given. What a tap actually does lives in those
                                                                // listener classes.
                                                                rateBinding.layoutRate.setOnClickListener(new ClickDispatcher(this, 8));
                                                                SettingBinding shareBinding = this.binding;
                                                                if (shareBinding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                shareBinding.layoutShare.setOnClickListener(new EnhanceClickListener(this, 3));
                                                                SettingBinding visibilityBinding = this.binding;
                                                                if (visibilityBinding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                LinearLayout watermarkLayout = visibilityBinding.layoutWatermark;
                                                                Intrinsics.checkNotNullExpressionValue(watermarkLayout, "binding.layoutWatermark");
                                                                // getFetchConfig may return null, and the flag is
                                                                // compared with Boolean.TRUE.equals, so a null
                                                                // config or a null flag both hide the row. For
                                                                // example, a flag of true with isPremium true still
                                                                // gives GONE.
                                                                FetchConfig fetchConfig = RemoteConfig.getFetchConfig();
                                                                // The watermark option is only offered when enabled remotely and the user is not pro.
                                                                watermarkLayout.setVisibility(fetchConfig != null && Boolean.TRUE.equals(fetchConfig.getEnableWaterMark()) && !SubscriptionRepository.isPremium() ? View.VISIBLE : View.GONE);
                                                                SettingBinding checkedBinding = this.binding;
                                                                if (checkedBinding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // Reads enable_watermark from the app-wide snap_edit
                                                                // preferences, defaulting to true when nothing was
                                                                // ever stored. This runs before the listener is
                                                                // attached below, so restoring the saved state does
                                                                // not fire WatermarkToggleListener.
                                                                checkedBinding.switchWatermark.setChecked(IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("enable_watermark", true));
                                                                SettingBinding toggleBinding = this.binding;
                                                                if (toggleBinding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // Attached after setChecked above. Moving it earlier
                                                                // would make the initial restore call the listener
                                                                // as if the user had toggled the switch.
                                                                toggleBinding.switchWatermark.setOnCheckedChangeListener(new WatermarkToggleListener());
                                                                SettingBinding watermarkBinding = this.binding;
                                                                if (watermarkBinding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // The row itself has its own click listener,
                                                                // separate from the switch's checked-change
                                                                // listener.
                                                                watermarkBinding.layoutWatermark.setOnClickListener(new ActionClickListener3(this, 6));
                                                                SettingBinding dividerBinding = this.binding;
                                                                if (dividerBinding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                View divider = dividerBinding.dividerWaterMark;
                                                                Intrinsics.checkNotNullExpressionValue(divider, "binding.dividerWaterMark");
                                                                SettingBinding watermarkStateBinding = this.binding;
                                                                if (watermarkStateBinding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                LinearLayout currentWatermarkLayout = watermarkStateBinding.layoutWatermark;
                                                                Intrinsics.checkNotNullExpressionValue(currentWatermarkLayout, "binding.layoutWatermark");
                                                                // The divider copies the visibility the watermark
                                                                // row was given a few lines above, so this step must
                                                                // stay after that assignment. For example, a hidden
                                                                // row gives a GONE divider.
                                                                divider.setVisibility(currentWatermarkLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                                                                SettingBinding tosBinding = this.binding;
                                                                if (tosBinding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // The ToS, FAQ and feedback rows follow the same
                                                                // pattern, each with a different listener class and
                                                                // int argument.
                                                                tosBinding.layoutToS.setOnClickListener(new ActionClickListener4(this, 5));
                                                                SettingBinding faqBinding = this.binding;
                                                                if (faqBinding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                faqBinding.layoutFaq.setOnClickListener(new OptionClickListener(this, 6));
                                                                SettingBinding feedbackBinding = this.binding;
                                                                if (feedbackBinding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                feedbackBinding.layoutFeedback.setOnClickListener(new PopupClickListener(this, 8));
                                                                SettingBinding versionBinding = this.binding;
                                                                if (versionBinding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // Formats the setting_subtitle_version string
                                                                // resource with a fixed version argument; prepending
                                                                // the empty string just turns the result into a
                                                                // plain String.
                                                                versionBinding.tvAppVersion.setText("" + getString(R.string.setting_subtitle_version, "3.8.2"));
                                                                SettingBinding backBinding = this.binding;
                                                                if (backBinding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // The toolbar back button gets its own listener; the
                                                                // hardware or gesture back goes through
                                                                // onBackPressed below.
                                                                backBinding.ibBack.setOnClickListener(new NavClickListener(this, 5));
                                                                // Logged once per onCreate call, so an activity
                                                                // recreated after a configuration change such as
                                                                // rotation logs SETTING_LAUNCH again.
                                                                new AnalyticsEvent("SETTING_LAUNCH").log();
                                                                return;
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
        // Reached only when some lookup returned null. id still holds that view's ID, and
        // getResourceName turns it into a readable name of the form package:id/name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public SettingViewModel getViewModel() {
        // Casts the lazily resolved value. The first call triggers the Koin lookup in
        // SettingViewModelInitializer, and later calls reuse the cached instance.
        return (SettingViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onBackPressed() {
        // Logged before super so the event is recorded before the default back handling runs.
        new AnalyticsEvent("SETTING_CLICK_BACK").log();
        super.onBackPressed();
    }

}

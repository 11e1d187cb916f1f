package ixvelio.app.remove.screen.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;

import analytics.AnalyticsEvent;

import app.remove.base.BaseActivity;

import callbacks.ActivityModelClickCallback;
import callbacks.ErrorCallback;

import app.ui.listeners.MultiActionClickListener;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.n_2;
import com.airbnb.epoxy.q0_2;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.fa0;
import com.google.android.gms.internal.ads.qg_2;
import com.google.android.gms.internal.ads.u60;
import com.google.android.gms.internal.measurement.d6_2;
import com.google.protobuf.j1_2;
import com.karumi.dexter.Dexter;

import app.background.removal.RemoteConfig;

import consumers.NativeAdConsumer;

import binding.FloatingActionBinding;
import binding.HomeBinding;

import dialogs.ActionClickListener;
import app.remove.dialog.ClickDispatcher;
import app.remove.dialog.ExitAppDialog;
import dialogs.IndexedClickListener;
import dialogs.MultiClickListener;
import app.remove.dialog.NavClickListener;
import app.remove.dialog.PermissionDialogFragment;
import app.remove.dialog.RatingDialog;
import dialogs.SelectorClickListener;
import app.remove.dialog.ToolbarClickListener;

import disposables.DisposableGroup;
import disposables.Releasable;

import errors.ErrorChecks;

import extensions.BooleanUtils;

import hashing.ResourceSet;

import home.ContainerOutlineProvider;
import home.DismissPermissionAction;
import app.home.ExitAppAction;
import home.FixedSpanSize;
import app.home.HomeEventSetupJob;
import home.HomeLifecycleJob;
import home.HomeStateJob;
import app.home.HomeViewModel;
import app.home.LargeListModelsBuilder;
import home.LaterRatingAction;
import app.home.NativeAdLoadedHandler;
import app.home.OpenAppSettingsAction;
import home.RatingExitAction;
import app.home.ResetHomeStateAction;
import app.home.SmallListModelsBuilder;
import app.home.ThrowableLogger;
import app.home.ToolsCloseListener;

import items.EffectItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Lazy;

import launchers.CoroutineLauncher;

import lists.ListUtils;

import models.ServiceBottomSheetModel;
import models.ServiceModel;

import observers.CallbackObserver;

import plugins.ErrorPlugins;

import reactive.EventSource;

import services.ServiceViewCreator;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.customview.RotationFloatingActionButton;
import ixvelio.app.remove.customview.UnlockProBannerView;
import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.repository.AdsService;

import state.AppState;

/**
 * Home screen: binds the layout by hand, fills both service grids from remote config, and routes
 * back presses to the rating or exit dialog.
 */
public final class HomeActivity extends BaseActivity {
    public static final int STABLE;
    public PermissionDialogFragment permissionDialog;
    public HomeBinding binding;
    public FloatingActionBinding floatingActionBinding;
    /**
     * Supplies the value returned by getViewModel(); HomeViewModelLazy resolves the view model
     * from this activity's store.
     */
    public final Lazy viewModelLazy2 = qg_2.f(1, new HomeViewModelLazy(this));
    public final DisposableGroup compositeDisposable = new DisposableGroup();

    static {
        STABLE = 0;
    }

    /**
     * Adds one bottom-sheet service cell. The model id joins a fixed prefix with item.id, so
     * callers must pass items with distinct ids. spanSize is counted against the grid's span count
     * (6 in the bottom sheet).
     */
    public static final void addServiceBottomSheetModel(final HomeActivity activity, final n_2 controller, final EffectItem item, final int spanSize, final int displayMode) {
        final ServiceBottomSheetModel model = new ServiceBottomSheetModel();
        model.n("ServiceBottomSheetEpoxyModel", item.id);
        model.p();
        model.service = item;
        model.p();
        model.displayMode = displayMode;
        final ActivityModelClickCallback clickCallback = new ActivityModelClickCallback(activity, 6);
        model.p();
        model.clickListener = new q0_2<>(clickCallback);
        model.h = new FixedSpanSize(spanSize);
        controller.addInternal(model);
        model.d(controller);
    }

    /**
     * Same as addServiceBottomSheetModel but for the main grid, whose layout has 12 spans, and
     * with a different id prefix so both model kinds never share ids.
     */
    public static final void addServiceModel(final HomeActivity activity, final n_2 controller, final EffectItem item, final int spanSize, final int displayMode) {
        final ServiceModel model = new ServiceModel();
        model.n("ServiceView", item.id);
        model.p();
        model.service = item;
        model.p();
        model.displayMode = displayMode;
        final ServiceViewCreator clickCallback = new ServiceViewCreator(activity);
        model.p();
        model.clickListener = new q0_2<>(clickCallback);
        model.h = new FixedSpanSize(spanSize);
        controller.addInternal(model);
        model.d(controller);
    }

    /**
     * With exit ads enabled and an interstitial already loaded, the ad path runs ExitAppAction;
     * otherwise the exit is recorded on the view model before finishing.
     */
    public static final void exitApp(final HomeActivity activity) {
        final InterstitialAdsConfig config = RemoteConfig.getInterstitialAdsConfig();
        if (BooleanUtils.isTrue(config != null ? Boolean.valueOf(config.getShowAdsExitAppEnabled()) : null)) {
            if (AdsService.removeInterstitialAd != null) {
                AdsService.showInterstitialAd(activity, AdsService.AdsPosition.ON_REMOVE, new ExitAppAction(activity));
            } else {
                activity.getViewModel().onAppExit();
                activity.finish();
            }
        } else {
            activity.getViewModel().onAppExit();
            activity.finish();
        }
        // Runs on every branch, after finish() has been called; finish() does not stop this
        // method. The count read here is stored plus one, e.g. 3 becomes 4; a missing key starts
        // from 0, so the first exit writes 1.
        final int sessionCount = IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", 0)
                .getInt("HIDE_REFERRER_ADS_AFTER_SESSION", 0) + 1;
        // apply() writes asynchronously, so a read right after may still see the old count.
        IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", 0).edit()
                .putInt("HIDE_REFERRER_ADS_AFTER_SESSION", sessionCount).apply();
    }

    /**
     * Does nothing below STARTED, so no dialog is attached to an activity that is stopping or not
     * yet visible.
     */
    public static final void showPermissionDialog(final HomeActivity activity) {
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            new AnalyticsEvent("POPUP_PERMISSION_LAUNCH").log();
            (activity.permissionDialog = new PermissionDialogFragment()).n0(activity.A(), "");
            final PermissionDialogFragment dialog = activity.permissionDialog;
            if (dialog != null) {
                dialog.openSettingsCallback = new OpenAppSettingsAction(activity);
            }
            if (dialog != null) {
                dialog.dismissCallback = new DismissPermissionAction(activity);
            }
        }
    }

    /**
     * The action string is dispatched by PermissionResultListener once the permission is granted.
     */
    public final void requestStoragePermission(final String action) {
        Dexter.withContext(this).withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(new PermissionResultListener(action, this)).check();
    }

    /**
     * floatingActionBinding may not be bound yet; the hide step is then skipped.
     */
    public final void setTransparentStatusBar() {
        final FloatingActionBinding floatingActionBinding = this.floatingActionBinding;
        final View root;
        if (floatingActionBinding != null) {
            root = floatingActionBinding.root;
        } else {
            root = null;
        }
        if (root != null) {
            root.setVisibility(8);
        }
        d6_2.d(this, android.R.color.transparent, true);
    }

    /**
     * Until a rating has been submitted (default false), back shows the rating dialog instead of
     * the exit dialog. Open dialogs are dismissed first so two never stack.
     */
    @Override
    public final void onBackPressed() {
        if (!IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", 0).getBoolean("submitted_rating", false)) {
            this.dismissAllDialogs();
            final RatingDialog ratingDialog = RatingDialog.Companion.newInstance(true);
            ratingDialog.laterCallback = LaterRatingAction.INSTANCE;
            ratingDialog.exitCallback = new RatingExitAction(this);
            ratingDialog.n0(this.A(), "");
        } else {
            this.dismissAllDialogs();
            final ExitAppDialog exitAppDialog = new ExitAppDialog();
            exitAppDialog.onShareCallback = new ResetHomeStateAction(this);
            exitAppDialog.n0(this.A(), "");
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Views are bound by hand. Each lookup below first records its id in missingId, so the
        // exception at the end names exactly the view that was absent.
        final View view = this.getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // id of the first required view that could not be found
        int missingId;
        bindViews: {
            missingId = R.id.containerBanner;
            // Lookups search inside the inflated root, not the window, because setContentView has
            // not run yet.
            final FrameLayout containerBanner = (FrameLayout) j1_2.f(R.id.containerBanner, view);
            if (containerBanner == null) {
                break bindViews;
            }
            missingId = R.id.des_banner_1;
            if ((TextView) j1_2.f(R.id.des_banner_1, view) == null) {
                break bindViews;
            }
            missingId = R.id.des_banner_2;
            if ((TextView) j1_2.f(R.id.des_banner_2, view) == null) {
                break bindViews;
            }
            missingId = R.id.ibMenu;
            final ImageButton ibMenu = (ImageButton) j1_2.f(R.id.ibMenu, view);
            if (ibMenu == null) {
                break bindViews;
            }
            missingId = R.id.imgBanner;
            final View imgBannerView = j1_2.f(R.id.imgBanner, view);
            if (imgBannerView == null) {
                break bindViews;
            }
            fa0 imgBanner = null;
            int bannerMissingId;
            // The banner include is searched inside its own root; a failure there throws with the
            // nested id rather than breaking out to the outer handler.
            bindBanner: {
                bannerMissingId = R.id.containerAutomatic;
                final LinearLayout containerAutomatic = (LinearLayout) j1_2.f(R.id.containerAutomatic, imgBannerView);
                if (containerAutomatic == null) {
                    break bindBanner;
                }
                bannerMissingId = R.id.containerFree;
                final LinearLayout containerFree = (LinearLayout) j1_2.f(R.id.containerFree, imgBannerView);
                if (containerFree == null) {
                    break bindBanner;
                }
                bannerMissingId = R.id.containerQuality;
                final LinearLayout containerQuality = (LinearLayout) j1_2.f(R.id.containerQuality, imgBannerView);
                if (containerQuality == null) {
                    break bindBanner;
                }
                bannerMissingId = R.id.imvBanner;
                final ImageView imvBanner = (ImageView) j1_2.f(R.id.imvBanner, imgBannerView);
                if (imvBanner == null) {
                    break bindBanner;
                }
                imgBanner = new fa0((ConstraintLayout) imgBannerView, containerAutomatic, containerFree, containerQuality, imvBanner);
            }
            if (imgBanner == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(imgBannerView.getResources().getResourceName(bannerMissingId)));
            }
            missingId = R.id.imgLogo;
            final TextView imgLogo = (TextView) j1_2.f(R.id.imgLogo, view);
            if (imgLogo == null) {
                break bindViews;
            }
            missingId = R.id.ivProBadge;
            final TextView ivProBadge = (TextView) j1_2.f(R.id.ivProBadge, view);
            if (ivProBadge == null) {
                break bindViews;
            }
            missingId = R.id.ivProBadgeSetting;
            final TextView ivProBadgeSetting = (TextView) j1_2.f(R.id.ivProBadgeSetting, view);
            if (ivProBadgeSetting == null) {
                break bindViews;
            }
            missingId = R.id.ivUnlockProBanner;
            final UnlockProBannerView ivUnlockProBanner = (UnlockProBannerView) j1_2.f(R.id.ivUnlockProBanner, view);
            if (ivUnlockProBanner == null) {
                break bindViews;
            }
            missingId = R.id.layout_banner_1;
            final ConstraintLayout layoutBanner1 = (ConstraintLayout) j1_2.f(R.id.layout_banner_1, view);
            if (layoutBanner1 == null) {
                break bindViews;
            }
            missingId = R.id.layout_banner_2;
            final ConstraintLayout layoutBanner2 = (ConstraintLayout) j1_2.f(R.id.layout_banner_2, view);
            if (layoutBanner2 == null) {
                break bindViews;
            }
            missingId = R.id.lottie_banner_1;
            final LottieAnimationView lottieBanner1 = (LottieAnimationView) j1_2.f(R.id.lottie_banner_1, view);
            if (lottieBanner1 == null) {
                break bindViews;
            }
            missingId = R.id.lottie_banner_2;
            final LottieAnimationView lottieBanner2 = (LottieAnimationView) j1_2.f(R.id.lottie_banner_2, view);
            if (lottieBanner2 == null) {
                break bindViews;
            }
            missingId = R.id.nativeAdView;
            final NativeAdView nativeAdView = (NativeAdView) j1_2.f(R.id.nativeAdView, view);
            if (nativeAdView == null) {
                break bindViews;
            }
            missingId = R.id.rvServices;
            final EpoxyRecyclerView rvServices = (EpoxyRecyclerView) j1_2.f(R.id.rvServices, view);
            if (rvServices == null) {
                break bindViews;
            }
            missingId = R.id.tools_view;
            final BottomSheetToolsView toolsView = (BottomSheetToolsView) j1_2.f(R.id.tools_view, view);
            if (toolsView == null) {
                break bindViews;
            }
            missingId = R.id.vAddPhoto;
            final RotationFloatingActionButton vAddPhoto = (RotationFloatingActionButton) j1_2.f(R.id.vAddPhoto, view);
            if (vAddPhoto == null) {
                break bindViews;
            }
            missingId = R.id.viewDivider;
            final View viewDivider = j1_2.f(R.id.viewDivider, view);
            if (viewDivider == null) {
                break bindViews;
            }
            missingId = R.id.viewStubTutorial;
            final ViewStub viewStubTutorial = (ViewStub) j1_2.f(R.id.viewStubTutorial, view);
            if (viewStubTutorial == null) {
                break bindViews;
            }
            // Reached only when every required view was found; any break skips to the throw after
            // this block.
            final ConstraintLayout root = (ConstraintLayout) view;
            this.binding = new HomeBinding(root, containerBanner, ibMenu, imgBanner,
                    imgLogo, ivProBadge, ivProBadgeSetting, ivUnlockProBanner, layoutBanner1,
                    layoutBanner2, lottieBanner1, lottieBanner2, nativeAdView, rvServices,
                    toolsView, vAddPhoto, viewDivider, viewStubTutorial);
            this.setContentView(root);
            new AnalyticsEvent("HOMEPAGE_LAUNCH").log();
            final Window window = this.getWindow();
            // Clears FLAG_TRANSLUCENT_STATUS and sets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; the
            // latter is required for setStatusBarColor to take effect.
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            // 9216 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR plus SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN:
            // content draws under a transparent bar with dark icons.
            window.getDecorView().setSystemUiVisibility(9216);
            window.setStatusBarColor(0);
            // One provider instance is shared by both banners; clipping applies only because
            // setClipToOutline is enabled on each.
            final ContainerOutlineProvider outlineProvider = new ContainerOutlineProvider(this);
            this.binding.lottieBanner1.setOutlineProvider(outlineProvider);
            this.binding.lottieBanner1.setClipToOutline(true);
            this.binding.lottieBanner2.setOutlineProvider(outlineProvider);
            this.binding.lottieBanner2.setClipToOutline(true);
            final boolean removeObjectEnabled = RemoteConfig.getServicesLists().enabledNames
                    .contains("remove_object");
            // Each banner is shown only when its service name is in the remote enabled list; 0 is
            // VISIBLE and 8 is GONE.
            this.binding.layoutBanner1.setVisibility(removeObjectEnabled ? 0 : 8);
            this.binding.layoutBanner2.setVisibility(RemoteConfig.getServicesLists().enabledNames
                    .contains("remove_background") ? 0 : 8);
            // keep only the first item for each id
            final Iterable<EffectItem> primaryItems = (Iterable) RemoteConfig.getServicesLists().primaryItems;
            // Order is preserved and the first item per id wins, e.g. ids a, b, a, c give a, b, c.
            // This keeps the id-based model ids unique.
            final HashSet<Object> primaryIds = new HashSet<>();
            final ArrayList<EffectItem> distinctPrimaryItems = new ArrayList<>();
            for (final EffectItem item : primaryItems) {
                if (primaryIds.add(item.id)) {
                    distinctPrimaryItems.add(item);
                }
            }
            // The cap applies after removing duplicates, so up to 8 distinct items are shown even
            // when the raw list repeats ids.
            final List list = ListUtils.take(distinctPrimaryItems, 8);
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(12);
            this.binding.rvServices.setLayoutManager(gridLayoutManager);
            this.binding.rvServices.l0(new SmallListModelsBuilder(list, this));
            // The divider shows only for exactly two primary items; any other count hides it.
            this.binding.viewDivider.setVisibility(list.size() == 2 ? 0 : 8);
            final Iterable<EffectItem> secondaryItems = (Iterable) RemoteConfig.getServicesLists().secondaryItems;
            final HashSet<Object> secondaryIds = new HashSet<>();
            final ArrayList<EffectItem> distinctSecondaryItems = new ArrayList<>();
            for (final EffectItem item : secondaryItems) {
                if (secondaryIds.add(item.id)) {
                    distinctSecondaryItems.add(item);
                }
            }
            // Up to 7 distinct secondary items go into the 6-span bottom-sheet grid.
            final List list2 = ListUtils.take(distinctSecondaryItems, 7);
            final EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) this.binding.toolsView.findViewById(R.id.rvServicesBottomSheet);
            // The bottom-sheet list is optional in the tools view; without it the secondary items
            // are simply not shown.
            if (epoxyRecyclerView != null) {
                epoxyRecyclerView.setLayoutManager(new GridLayoutManager(6));
                epoxyRecyclerView.l0(new LargeListModelsBuilder(list2, this));
            }
            this.binding.vAddPhoto.setOnClickListener(new MultiActionClickListener(this, 5));
            final EventSource<?> adEvents = this.getViewModel().adEvents;
            final NativeAdLoadedHandler nativeAdLoadedHandler = new NativeAdLoadedHandler(this);
            final NativeAdConsumer nativeAdConsumer = new NativeAdConsumer(nativeAdLoadedHandler);
            final ThrowableLogger instance = ThrowableLogger.INSTANCE;
            final ErrorCallback errorCallback = new ErrorCallback(instance);
            final CallbackObserver observer = new CallbackObserver<>(nativeAdConsumer, errorCallback);
            // A NullPointerException passes through unchanged. Any other failure is reported to
            // ErrorPlugins and rethrown wrapped in a NullPointerException with the original as its
            // cause, since subscribe may only surface that type.
            try {
                adEvents.subscribeObserver(observer);
            } catch (final NullPointerException ex) {
                throw ex;
            } catch (final Throwable t) {
                ErrorChecks.throwIfFatal(t);
                ErrorPlugins.onError(t);
                final NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                npe.initCause(t);
                throw npe;
            }
            final DisposableGroup compositeDisposable = this.compositeDisposable;
            // register the subscription, or dispose it right away if the group is already disposed
            addToGroup: {
                // Checked again under the lock because the group can be disposed between the first
                // check and entering it. The resource set is created only on the first add.
                if (!compositeDisposable.disposed) {
                    synchronized (compositeDisposable) {
                        if (!compositeDisposable.disposed) {
                            ResourceSet<Releasable> resources = compositeDisposable.resources;
                            if (resources == null) {
                                resources = new ResourceSet<>();
                                compositeDisposable.resources = resources;
                            }
                            resources.add(observer);
                            break addToGroup;
                        }
                    }
                }
                // Reached only when the group is already disposed; the new subscription is
                // released immediately instead of being left running.
                observer.dispose();
            }
            this.binding.ivProBadge.setOnClickListener(new ClickDispatcher(this, 2));
            this.binding.ivProBadgeSetting.setOnClickListener(new ActionClickListener(this, 3));
            this.binding.ivUnlockProBanner.setOnClickListener(new MultiClickListener(this, 5));
            this.binding.layoutBanner1.setOnClickListener(new NavClickListener(this, 2));
            this.binding.layoutBanner2.setOnClickListener(new ToolbarClickListener(this, 2));
            kotlinx.coroutines.h.b(u60.g(this), null, 0, new HomeStateJob(this, null), 3);
            kotlinx.coroutines.h.b(u60.g(this), null, 0, new HomeEventSetupJob(this, null), 3);
            this.binding.imgLogo.setOnClickListener(new SelectorClickListener(this, 3));
            this.binding.ibMenu.setOnClickListener(new IndexedClickListener(this, 4));
            this.binding.toolsView.setCallback(new ToolsCloseListener(this));
            CoroutineLauncher.launch(this, new HomeLifecycleJob(this, null));
            final HomeViewModel viewModel = this.getViewModel();
            // The lifecycle observer is registered before initialize() and loadData(), so it sees
            // this activity's lifecycle from the start.
            this.getLifecycle().addObserver(viewModel.lifecycleObserver);
            this.getViewModel().initialize();
            this.getViewModel().loadData();
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // Static ad counter and app-state flag outlive this activity and are reset here.
        AdsService.removeCount = 0;
        AppState.isActive = false;
        // After the first destroy, first_launch reads false on later launches.
        IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", 0).edit().putBoolean("first_launch", false).apply();
        super.onDestroy();
    }

    @Override
    public final void onDelayedStart() {
        this.getViewModel().checkAndShowNextContent();
    }

    @Override
    public final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModelLazy2.getValue();
    }
}

/*
 * Runs the app's home screen: it binds the home layout, fills two service grids from remote
 * config, wires clicks and ad events, and decides what back and exit do. Taps that need storage
 * access go through requestStoragePermission, and PermissionResultListener then opens a picker
 * through one of the launchers held here. Every launcher result calls checkAndShowNextContent on
 * the view model, as onDelayedStart and the anime dialog's cancel path also do. The view model is
 * built lazily through HomeViewModelLazy on the first getViewModel call. onCreate must bind the
 * layout before any method that reads binding can run, and onDestroy disposes the ad subscription
 * made there.
 */
package ixvelio.app.remove.screen.home;

import android.content.Context;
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

import app.ui.listeners.MultiActionClickListener;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.fa0;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.google.android.gms.internal.measurement.d6_2;
import com.google.protobuf.j1_2;
import com.karumi.dexter.Dexter;

import app.background.removal.RemoteConfig;


import binding.FloatingActionBinding;
import binding.HomeBinding;

import app.remove.dialog.ActionClickListener3;
import app.remove.dialog.ClickDispatcher;
import app.remove.dialog.ExitAppDialog;
import app.remove.dialog.ActionClickListener4;
import app.remove.dialog.MultiClickListener2;
import app.remove.dialog.NavClickListener;
import app.remove.dialog.PermissionDialogFragment;
import app.remove.dialog.RatingDialog;
import app.remove.dialog.EnhanceClickListener;
import app.remove.dialog.ToolbarClickListener;

import io.reactivex.disposables.CompositeDisposable;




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
import app.home.AnimeOnboardPopupAction;
import app.home.ShowAnimePopUpContinuation;
import app.home.TutorialStubInflateListener;
import app.remove.dialog.AnimeAnnouncementDialog;
import binding.LayoutFabTutorialBinding;
import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import items.EffectItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Lazy;


import kotlin.collections.CollectionsKt;

import models.ServiceBottomSheetModel;
import models.ServiceModel;




import services.ServiceViewCreator;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.customview.BottomSheetToolsView;
import ixvelio.app.remove.customview.NativeAdView;
import ixvelio.app.remove.customview.RotationFloatingActionButton;
import ixvelio.app.remove.customview.UnlockProBannerView;
import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.repository.AdsService;


public final class HomeActivity extends BaseActivity {
    /**
     * Gets its value of 0 in the static initializer, not at the declaration.
     */
    public static final int STABLE;
    /**
     * Holds the dialog most recently shown by showPermissionDialog; it stays null until that
     * method passes its lifecycle check once.
     */
    public PermissionDialogFragment permissionDialog;
    /**
     * Assigned in onCreate only after every required view has been found, so any method that reads
     * it before onCreate finishes would see null.
     */
    public HomeBinding binding;
    public FloatingActionBinding floatingActionBinding;
    /**
     * Built on the first getViewModel call by running HomeViewModelLazy; SYNCHRONIZED mode makes
     * every caller, on any thread, get that same single instance.
     */
    public final Lazy viewModelLazy2 = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new HomeViewModelLazy(this));
    /**
     * Gathers the ad-event subscription made in onCreate so that onDestroy can end it in one call.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /** Names other classes read; the shrunk build kept each as a 0 constant. */
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int FLAGS = 0;
    public static final int $stable = 0;
    /** The add-photo tutorial overlay, bound when viewStubTutorial inflates. */
    public LayoutFabTutorialBinding tutorialBinding;
    /** The pickers of each service; back on the home screen, the next home content may show. */
    public final ActivityResultLauncher<Intent> enhancePicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> getViewModel().checkAndShowNextContent());
    /**
     * As field initializers these launchers are registered while the activity is constructed,
     * which meets the rule that registration happens before it starts; each one reacts to any
     * result code the same way.
     */
    public final ActivityResultLauncher<Intent> removeBackgroundPicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> getViewModel().checkAndShowNextContent());
    public final ActivityResultLauncher<Intent> skyWizardPicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> getViewModel().checkAndShowNextContent());
    public final ActivityResultLauncher<Intent> restylePicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> getViewModel().checkAndShowNextContent());
    public final ActivityResultLauncher<Intent> removeObjectPicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> getViewModel().checkAndShowNextContent());

    static {
        STABLE = 0;
    }

    /**
     * Adds one bottom-sheet service tile to an Epoxy controller. The id joins a fixed prefix with
     * item.id, so two items with the same id would clash. The span is fixed for this model alone,
     * and taps go to ActivityModelClickCallback with this activity and the value 6. It is static
     * and takes the activity as an argument, so code that builds models can call it.
     */
    public static final void addHorizontalServiceModel(final HomeActivity activity, final EpoxyController controller, final EffectItem item, final int spanSize, final int displayMode) {
        final ServiceBottomSheetModel model = new ServiceBottomSheetModel();
        model.id("ServiceBottomSheetEpoxyModel", item.id);
        model.service = item;
        model.displayMode = displayMode;
        final ActivityModelClickCallback clickCallback = new ActivityModelClickCallback(activity, 6);
        model.clickListener = new WrappedEpoxyModelClickListener<>(clickCallback);
        model.spanSizeOverride(new FixedSpanSize(spanSize));
        model.addTo(controller);
    }

    /**
     * Same steps as addHorizontalServiceModel, but for the main grid: it uses ServiceModel, a
     * different id prefix, and routes taps through ServiceViewCreator.
     */
    public static final void addServiceModel(final HomeActivity activity, final EpoxyController controller, final EffectItem item, final int spanSize, final int displayMode) {
        final ServiceModel model = new ServiceModel();
        model.id("ServiceView", item.id);
        model.service = item;
        model.displayMode = displayMode;
        final ServiceViewCreator clickCallback = new ServiceViewCreator(activity);
        model.clickListener = new WrappedEpoxyModelClickListener<>(clickCallback);
        model.spanSizeOverride(new FixedSpanSize(spanSize));
        model.addTo(controller);
    }

    /**
     * The interstitial is shown only when remote config exists, its exit flag is exactly TRUE, and
     * an ad is already loaded. In that branch ExitAppAction is handed to the ad call and onAppExit
     * is not called here. In every other case, a null config included, onAppExit runs and then
     * ExitAppAction runs at once.
     */
    public static final void exitApp(final HomeActivity activity) {
        final InterstitialAdsConfig config = RemoteConfig.getInterstitialAdsConfig();
        if (config != null && Boolean.TRUE.equals(config.getShowAdsExitAppEnabled())) {
            if (AdsService.removeInterstitial != null) {
                AdsService.showInterstitialAd(activity, AdsService.AdsPosition.ON_REMOVE, new ExitAppAction(activity));
            } else {
                activity.getViewModel().onAppExit();
                new ExitAppAction(activity).invoke();
            }
        } else {
            activity.getViewModel().onAppExit();
            new ExitAppAction(activity).invoke();
        }
        // Read, add one, write back: a stored 3 becomes 4, and a missing key counts as 0, so it
        // becomes 1. apply writes asynchronously, and this runs after the exit action has been
        // started.
        final int sessionCount = IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                .getInt("HIDE_REFERRER_ADS_AFTER_SESSION", 0) + 1;
        IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
                .putInt("HIDE_REFERRER_ADS_AFTER_SESSION", sessionCount).apply();
    }

    /**
     * Shows nothing unless the activity has reached STARTED, so a call that comes while it is
     * stopped is dropped, not queued. The settings and dismiss listeners are attached after show
     * is called, on the instance kept in permissionDialog.
     */
    public static final void showPermissionDialog(final HomeActivity activity) {
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            new AnalyticsEvent("POPUP_PERMISSION_LAUNCH").log();
            (activity.permissionDialog = new PermissionDialogFragment()).show(activity.getSupportFragmentManager(), "");
            final PermissionDialogFragment dialog = activity.permissionDialog;
            if (dialog != null) {
                dialog.onGoSettingsListener = new OpenAppSettingsAction(activity);
            }
            if (dialog != null) {
                dialog.onDismissListener = new DismissPermissionAction(activity);
            }
        }
    }

    /**
     * The permission that lets the app read the gallery: READ_MEDIA_IMAGES from Android 13 on,
     * where WRITE_EXTERNAL_STORAGE can no longer be granted.
     */
    public static String storagePermission() {
        return android.os.Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : "android.permission.WRITE_EXTERNAL_STORAGE";
    }

    /**
     * Dexter checks the permission chosen by storagePermission. The action string goes with the
     * listener, which on a grant maps it to a picker, and on a permanent denial shows the
     * permission dialog.
     */
    public final void requestStoragePermission(final String action) {
        Dexter.withContext(this).withPermission(storagePermission())
                .withListener(new PermissionResultListener(action, this)).check();
    }

    /**
     * Makes the same calls as hideTutorial: it hides the overlay only if it has been inflated,
     * then passes the transparent color and true to d6_2.d.
     */
    public final void setTransparentStatusBar() {
        final LayoutFabTutorialBinding floatingActionBinding = this.tutorialBinding;
        final View root;
        if (floatingActionBinding != null) {
            root = floatingActionBinding.root;
        } else {
            root = null;
        }
        if (root != null) {
            root.setVisibility(View.GONE);
        }
        d6_2.d(this, android.R.color.transparent, true);
    }

    /**
     * Back never finishes the activity here, since super is not called. Open dialogs are dismissed
     * first so only one dialog is showing. Until the submitted_rating flag is true, a missing key
     * counting as false, back shows the rating dialog; after that it shows the exit dialog.
     */
    @Override
    public final void onBackPressed() {
        if (!IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("submitted_rating", false)) {
            this.dismissAllDialogs();
            final RatingDialog ratingDialog = RatingDialog.Companion.newInstance(true);
            ratingDialog.laterCallback = LaterRatingAction.INSTANCE;
            ratingDialog.exitCallback = new RatingExitAction(this);
            ratingDialog.show(this.getSupportFragmentManager(), "");
        } else {
            this.dismissAllDialogs();
            final ExitAppDialog exitAppDialog = new ExitAppDialog();
            exitAppDialog.onShareCallback = new ResetHomeStateAction(this);
            exitAppDialog.show(this.getSupportFragmentManager(), "");
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent; the root is attached later by setContentView, once every view
        // lookup has succeeded.
        final View view = this.getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // id of the first required view that could not be found
        int missingId;
        // Each lookup sets missingId before trying, so a break leaves the id that failed. Finding
        // every view leads to the return at the end of the block, and any break falls through to
        // the throw after the block.
        bindViews: {
            missingId = R.id.containerBanner;
            final FrameLayout containerBanner = (FrameLayout) j1_2.f(R.id.containerBanner, view);
            if (containerBanner == null) {
                break bindViews;
            }
            // The two banner descriptions are only checked for presence; they are not passed to
            // HomeBinding.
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
            // The same pattern, scoped to the children of the imgBanner view, with its own id
            // variable. A failure here throws at once with that child's resource name instead of
            // falling through to the outer throw.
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
            // The cast requires the layout's root view to be a ConstraintLayout; any other root
            // type would throw ClassCastException.
            final ConstraintLayout root = (ConstraintLayout) view;
            this.binding = new HomeBinding(root, containerBanner, ibMenu, imgBanner,
                    imgLogo, ivProBadge, ivProBadgeSetting, ivUnlockProBanner, layoutBanner1,
                    layoutBanner2, lottieBanner1, lottieBanner2, nativeAdView, rvServices,
                    toolsView, vAddPhoto, viewDivider, viewStubTutorial);
            this.setContentView(root);
            new AnalyticsEvent("HOMEPAGE_LAUNCH").log();
            final Window window = this.getWindow();
            // The window flags and system UI visibility are changed with raw values, then the
            // status bar color is set to 0, an ARGB value with zero alpha.
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            window.getDecorView().setSystemUiVisibility(9216);
            window.setStatusBarColor(0);
            // One outline provider instance is shared by both Lottie banners; with clipping on,
            // each animation is drawn only inside the outline it supplies.
            final ContainerOutlineProvider outlineProvider = new ContainerOutlineProvider(this);
            this.binding.lottieBanner1.setOutlineProvider(outlineProvider);
            this.binding.lottieBanner1.setClipToOutline(true);
            this.binding.lottieBanner2.setOutlineProvider(outlineProvider);
            this.binding.lottieBanner2.setClipToOutline(true);
            // A banner shows only when remote config lists its service name; GONE also frees the
            // space it would take. For example, a list holding only "remove_background" hides the
            // first banner and shows the second.
            final boolean removeObjectEnabled = RemoteConfig.getServicesLists().enabledNames
                    .contains("remove_object");
            this.binding.layoutBanner1.setVisibility(removeObjectEnabled ? View.VISIBLE : View.GONE);
            this.binding.layoutBanner2.setVisibility(RemoteConfig.getServicesLists().enabledNames
                    .contains("remove_background") ? View.VISIBLE : View.GONE);
            // keep only the first item for each id
            final Iterable<EffectItem> primaryItems = (Iterable) RemoteConfig.getServicesLists().primaryItems;
            // HashSet.add returns false for an id it has already seen, so order is kept and later
            // duplicates are dropped: ids a, b, a, c give a, b, c.
            final HashSet<Object> primaryIds = new HashSet<>();
            final ArrayList<EffectItem> distinctPrimaryItems = new ArrayList<>();
            for (final EffectItem item : primaryItems) {
                if (primaryIds.add(item.id)) {
                    distinctPrimaryItems.add(item);
                }
            }
            // Keeps at most the first 8 distinct items: 10 become 8, and 3 stay 3.
            final List list = CollectionsKt.take(distinctPrimaryItems, 8);
            // A 12-column grid; each model sets its own width with FixedSpanSize, so a model added
            // with span 6 fills half a row.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 12);
            this.binding.rvServices.setLayoutManager(gridLayoutManager);
            this.binding.rvServices.withModels(new SmallListModelsBuilder(list, this));
            // The divider shows only when exactly two primary items remain after the duplicates
            // are removed and the list is cut.
            this.binding.viewDivider.setVisibility(list.size() == 2 ? View.VISIBLE : View.GONE);
            final Iterable<EffectItem> secondaryItems = (Iterable) RemoteConfig.getServicesLists().secondaryItems;
            final HashSet<Object> secondaryIds = new HashSet<>();
            final ArrayList<EffectItem> distinctSecondaryItems = new ArrayList<>();
            for (final EffectItem item : secondaryItems) {
                if (secondaryIds.add(item.id)) {
                    distinctSecondaryItems.add(item);
                }
            }
            // The bottom sheet gets at most 7 distinct secondary items.
            final List list2 = CollectionsKt.take(distinctSecondaryItems, 7);
            // The list lives inside the tools view; if that id isn't found, the bottom-sheet grid
            // is skipped without an error.
            final EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) this.binding.toolsView.findViewById(R.id.rvServicesBottomSheet);
            if (epoxyRecyclerView != null) {
                epoxyRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));
                epoxyRecyclerView.withModels(new LargeListModelsBuilder(list2, this));
            }
            this.binding.vAddPhoto.setOnClickListener(new MultiActionClickListener(this, 5));
            final NativeAdLoadedHandler nativeAdLoadedHandler = new NativeAdLoadedHandler(this);
            // The subscription is kept in compositeDisposable so that onDestroy ends it; errors go
            // to ThrowableLogger, so an error on the stream does not reach RxJava's global error
            // handler.
            this.compositeDisposable.add(this.getViewModel().adEvents.subscribe(nativeAdLoadedHandler::invoke, ThrowableLogger.INSTANCE::invoke));
            this.binding.ivProBadge.setOnClickListener(new MultiClickListener2(this, 2));
            this.binding.ivProBadgeSetting.setOnClickListener(new NavClickListener(this, 3));
            this.binding.ivUnlockProBanner.setOnClickListener(new ClickDispatcher(this, 5));
            this.binding.layoutBanner1.setOnClickListener(new EnhanceClickListener(this, 2));
            this.binding.layoutBanner2.setOnClickListener(new ToolbarClickListener(this, 2));
            new HomeStateJob(this).start();
            new HomeEventSetupJob(this).start();
            this.binding.imgLogo.setOnClickListener(new ActionClickListener3(this, 3));
            this.binding.ibMenu.setOnClickListener(new ActionClickListener4(this, 4));
            this.binding.toolsView.setCallback(new ToolsCloseListener(this));
            new HomeLifecycleJob(this).start();
            final HomeViewModel viewModel = this.getViewModel();
            // The view model's observer is registered on this activity's lifecycle before
            // initialize and loadData are called.
            this.getLifecycle().addObserver(viewModel.lifecycleObserver);
            this.getViewModel().initialize();
            this.getViewModel().loadData();
            return;
        }
        // Reached only through a break in the block above, and names the first required view that
        // could not be found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // Resets a counter held in a static field of AdsService, so its value does not carry over
        // to the next home screen.
        AdsService.removeCount = 0;
        // The native-ad subscription ends with the screen.
        this.compositeDisposable.dispose();
        // From now on, reads of first_launch return false, because the flag is written as false
        // each time the home screen is destroyed.
        IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean("first_launch", false).apply();
        super.onDestroy();
    }

    /** Hides the add-photo tutorial overlay and gives the status bar back. */
    public final void hideTutorial() {
        final LayoutFabTutorialBinding tutorial = this.tutorialBinding;
        if (tutorial != null) {
            tutorial.root.setVisibility(View.GONE);
        }
        d6_2.d(this, android.R.color.transparent, true);
    }

    /** The tutorial's spotlight was tapped: the overlay goes, the add-photo flow goes on. */
    public final void dismissSpotlight() {
        hideTutorial();
    }

    /**
     * Shows the tutorial overlay of the add-photo button: the stub inflates once
     * (TutorialStubInflateListener binds it), later calls show the bound overlay again.
     */
    public final void showTutorial() {
        final LayoutFabTutorialBinding tutorial = this.tutorialBinding;
        if (tutorial != null) {
            tutorial.root.setVisibility(View.VISIBLE);
            // Passes the dimmed color and false to d6_2.d, the opposite of the arguments
            // hideTutorial passes.
            d6_2.d(this, R.color.tutorial_dimmed_background, false);
            return;
        }
        // The listener is set before inflating so it runs during inflate and binds
        // tutorialBinding. A ViewStub can inflate only once, and once that field is set, later
        // calls take the branch above.
        this.binding.viewStubTutorial.setOnInflateListener(new TutorialStubInflateListener(this));
        this.binding.viewStubTutorial.inflate();
    }

    /** The anime announcement: "try" opens the anime flow, closing shows the next content. */
    public final void showAnimePopUp() {
        final AnimeAnnouncementDialog dialog = new AnimeAnnouncementDialog();
        dialog.closeCallback = new AnimeOnboardPopupAction(this);
        // Marks the anime announcement as dismissed, then asks for the next content, in that
        // order; the function type requires Unit.INSTANCE as the return value.
        dialog.cancelCallback = () -> {
            getViewModel().dismissContent(HomeViewModel.HomeContentState.AnimeAnnouncementState.INSTANCE);
            getViewModel().checkAndShowNextContent();
            return Unit.INSTANCE;
        };
        // Launched in the activity's lifecycle scope, so the coroutine is cancelled when the
        // activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new ShowAnimePopUpContinuation(dialog, this, null));
    }

    @Override
    public final void onDelayedStart() {
        // Shares the step that every launcher result triggers: asking the view model for the next
        // home content.
        this.getViewModel().checkAndShowNextContent();
    }

    @Override
    public final HomeViewModel getViewModel() {
        // The first call runs HomeViewModelLazy inside the lazy; every later call returns the
        // cached instance.
        return (HomeViewModel) this.viewModelLazy2.getValue();
    }
}

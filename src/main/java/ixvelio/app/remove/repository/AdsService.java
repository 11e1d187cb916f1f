/*
 * Keeps the app's loaded AdMob ads in static slots, one per ad kind and screen position, and
 * decides when each may be shown. Load methods check the remote config's enable flags, pick an ad
 * unit string resource from the AdsPosition and start a request. Show methods take the ad from its
 * slot and attach a FullScreenContentCallback that clears the slot, reloads, or does both. Each
 * show path ends by running a caller's callback: at once when nothing can be shown, otherwise when
 * the ad is dismissed or fails to show. The flags rewardShowing, interstitialShowing,
 * appOpenShowing and appOpenBlocked keep an app open ad from covering another full-screen ad. As
 * lifecycle observer and activity callbacks, the singleton tracks currentActivity and offers an
 * app open ad in onStart.
 */
package ixvelio.app.remove.repository;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoOptions;

import analytics.AnalyticsEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.internal.Intrinsics;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import kotlin.Pair;
import kotlin.Unit;

import com.google.android.gms.ads.appopen.AppOpenAd;

import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import androidx.core.os.BundleKt;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Date;

import remote.InterstitialLoadCallback;
import remote.NativeAdListener;
import app.background.removal.RemoteConfig;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.data.AppOpenAdsConfig;
import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.data.NativeAdsConfig;
import ixvelio.app.remove.screen.home.ExitAppActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.splash.SplashScreenActivity;

import timber.log.Timber;

import jf.BooleanUtils;

/**
 * A single instance (INSTANCE) with a private constructor; all state is static, so the instance
 * matters only as the registered observer and activity callbacks.
 */
public final class AdsService implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
   public static final AdsService INSTANCE = new AdsService();
   /**
    * Must be assigned before any load; every load reads its ad unit id from it and uses it as the
    * load context.
    */
   public static Application application;
   /**
    * True while a rewarded ad is on screen; showAppOpenAd will not show anything while it is set.
    */
   public static boolean rewardShowing;
   /**
    * True from an interstitial's shown event until its dismissal; it also blocks showAppOpenAd.
    */
   public static boolean interstitialShowing;
   /**
    * Set when an app open ad shows and cleared on dismissal, so a second app open ad is not
    * stacked on the first.
    */
   public static boolean appOpenShowing;
   /**
    * Read only in showAppOpenAd, where true suppresses the app open ad.
    */
   public static boolean appOpenBlocked;
   /**
    * Cached app open ad; appOpenLoadedTime holds the wall-clock milliseconds at which it loaded,
    * and showAppOpenAd compares it with the current time to judge staleness.
    */
   public static AppOpenAd appOpenAd;
   public static Activity currentActivity;
   public static long appOpenLoadedTime;
   /**
    * Compared in shouldShowInterstitial against the remote afterRemoveTimes value.
    */
   public static int removeCount;
   /**
    * Filled by onNativeAdLoaded: HOME ads go here, CONFIRM_EXIT ads to nativeAdExit, ANIME_STYLE
    * ads to nativeAdPlaceholder, and save ads to both nativeAdSave and nativeAdAnimeStyle.
    */
   public static NativeAd nativeAdHome;
   public static NativeAd nativeAdSave;
   public static NativeAd nativeAdPlaceholder;
   public static NativeAd nativeAdExit;
   public static NativeAd nativeAdAnimeStyle;
   /**
    * The IMAGE_PICKER slot, read by ImagePickerActivity.
    */
   public static NativeAd imagePickerAd;
   /**
    * Rewarded slots, one for each position that has its own case in loadRewardAd; every other
    * position uses defaultRewardAd. A slot is filled on load and set back to null as soon as its
    * ad shows.
    */
   public static RewardedAd defaultRewardAd;
   public static RewardedAd removeBgRewardAd;
   public static RewardedAd restorationRewardAd;
   public static RewardedAd enhanceRewardAd;
   public static RewardedAd maxFreeRewardAd;
   public static RewardedAd animeRewardAd;
   public static RewardedAd skyWizardRewardAd;
   /**
    * Interstitial slots read by showInterstitialAd, one per position; positions without their own
    * case use saveInterstitial.
    */
   public static InterstitialAd removeBgInterstitial;
   public static InterstitialAd restorationInterstitial;
   public static InterstitialAd animeInterstitial;
   public static InterstitialAd enhanceInterstitial;
   public static InterstitialAd restyleInterstitial;
   public static InterstitialAd saveInterstitial;
   public static InterstitialAd skyWizardInterstitial;
   public static InterstitialAd removeInterstitial;
   public static InterstitialAd appOpenInterstitial;
   /**
    * Shared by all positions. It is reset before each rewarded show and set by the earned-reward
    * listener, and on dismissal it chooses between onEarned and onDismissed.
    */
   public static boolean rewardEarned;
   /**
    * Listener of the most recent loadNativeAd call. A later call replaces it even while an earlier
    * load is still running, so an ad from the earlier request reaches the newer listener.
    */
   public static Function1<? super NativeAd, Unit> nativeAdListener;

   /**
    * True only when an app open config exists and its enable flag is true; a missing config counts
    * as disabled.
    */
   public static boolean isAppOpenEnabled() {
      AppOpenAdsConfig config = RemoteConfig.getAppOpenAdsConfig();
      return BooleanUtils.isTrue(config != null ? Boolean.valueOf(config.getEnable()) : null);
   }

   /**
    * Requests one native ad for a position and reports it through listener. When the native config
    * is missing or disabled, listener gets null at once and nothing loads. HOME uses the home ad
    * unit and every other position uses the save unit. The analytics name is chosen separately, so
    * IMAGE_PICKER loads on the save unit and is logged as on_click_save.
    */
   public static void loadNativeAd(AdsService.AdsPosition position, Function1<? super NativeAd, Unit> listener) {
      Intrinsics.f(position, "position");
      NativeAdsConfig config = RemoteConfig.getNativeAdsConfig();
      if (!BooleanUtils.isTrue(config != null ? config.getEnable() : null)) {
         if (listener != null) {
            listener.invoke(null);
         }
         return;
      }

      VideoOptions.Builder videoBuilder = new VideoOptions.Builder();
      videoBuilder.setStartMuted(true);
      VideoOptions videoOptions = videoBuilder.build();
      int id;
      switch (position) {
         case HOME:
            id = R.string.admob_native_ads_home;
            break;
         default:
            id = R.string.admob_native_ads_save;
            break;
      }

      String adName;
      switch (position) {
         case HOME:
            adName = "home_screen";
            break;
         case CONFIRM_EXIT:
            adName = "exit_popup";
            break;
         case ANIME_STYLE:
            adName = "anime_style";
            break;
         default:
            adName = "on_click_save";
            break;
      }

      // If application has not been assigned, nothing can load: Intrinsics.l receives the field
      // name and the method then throws. The other load methods have the same requirement.
      Context context = application;
      if (context == null) {
         Intrinsics.l("application");
         throw null;
      }

      String adUnitId = context.getString(id);
      AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
      NativeAd.OnNativeAdLoadedListener onNativeAdLoaded = ad -> onNativeAdLoaded(position, ad);
      // The builder gets the loaded listener, a listener that logs failures by name, and the
      // muted-video options.
      builder.forNativeAd(onNativeAdLoaded);

      NativeAdListener adListener = new NativeAdListener(adName);
      builder.withAdListener(adListener);

      builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

      AdLoader adLoader = builder.build();
      // Stored just before the load so that onNativeAdLoaded finds it; a null listener clears
      // whatever an earlier call had set.
      nativeAdListener = listener;
      adLoader.loadAd(new AdRequest.Builder().build());
   }

   /**
    * Stores a loaded native ad in its position's slot, then hands it to the listener of the last
    * loadNativeAd call. The saved-image popup reads the save slot as nativeAdAnimeStyle.
    */
   static void onNativeAdLoaded(AdsService.AdsPosition position, NativeAd ad) {
      switch (position) {
         case HOME:
            nativeAdHome = ad;
            break;
         case CONFIRM_EXIT:
            nativeAdExit = ad;
            break;
         case ANIME_STYLE:
            nativeAdPlaceholder = ad;
            break;
         case IMAGE_PICKER:
            imagePickerAd = ad;
            break;
         // ON_SAVE and every position without its own case, such as ON_REMOVE, land here.
         default:
            nativeAdSave = ad;
            nativeAdAnimeStyle = ad;
            break;
      }
      Function1<? super NativeAd, Unit> current = nativeAdListener;
      if (current != null) {
         current.invoke(ad);
      }
   }

   /**
    * Starts loading one interstitial and hands the result, together with callback, to an
    * InterstitialLoadCallback. A disabled or missing interstitial config skips the load and runs
    * callback at once, except for APP_OPEN, which loads regardless of that flag.
    */
   public static void loadInterstitialAd(Function0<Unit> callback, AdsService.AdsPosition position) {
      Intrinsics.f(position, "position");
      InterstitialAdsConfig config = RemoteConfig.getInterstitialAdsConfig();
      if (!BooleanUtils.isTrue(config != null ? config.getEnable() : null) && position != AdsService.AdsPosition.APP_OPEN) {
         if (callback != null) {
            callback.invoke();
         }
         return;
      }

      int id;
      // ANIME, REMOVE_BG, RESTORATION, SKY_WIZARD and RESTYLING all share the restyle ad unit;
      // positions without a case, such as ON_SAVE or HOME, use the save unit.
      switch (position) {
         case ENHANCING:
            id = R.string.admob_interstitial_enhance;
            break;
         case ANIME:
         case REMOVE_BG:
         case RESTORATION:
         case SKY_WIZARD:
         case RESTYLING:
            id = R.string.admob_interstitial_restyle;
            break;
         case ON_REMOVE:
            id = R.string.admob_interstitial_remove;
            break;
         case APP_OPEN:
            id = R.string.admob_interstitial_app_open;
            break;
         default:
            id = R.string.admob_interstitial_save;
            break;
      }

      AdRequest adRequest = new AdRequest.Builder().build();
      Context context = application;
      if (context == null) {
         Intrinsics.l("application");
         throw null;
      }
      InterstitialAd.load(context, context.getString(id), adRequest, new InterstitialLoadCallback(callback, position));
   }

   /**
    * Loads an app open ad into appOpenAd when app open ads are enabled. callback runs whichever
    * way this ends: at once when disabled, or after the load succeeds or fails, so a caller
    * waiting on it always continues.
    */
   public static void loadAppOpenAd(final Function0<Unit> callback) {
      if (!isAppOpenEnabled()) {
         if (callback != null) {
            callback.invoke();
         }
         return;
      }

      AdRequest adRequest = new AdRequest.Builder().build();
      Context context = application;
      if (context == null) {
         Intrinsics.l("application");
         throw null;
      }
      AppOpenAd.load(context, context.getString(R.string.admob_app_open), adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
         @Override
         public final void onAdFailedToLoad(LoadAdError loadAdError) {
            new AnalyticsEvent(BundleKt.bundleOf(new Pair<>("ads_type", "APP_OPEN_ADS"), new Pair<>("ads_location", null),
                  new Pair<>("fail_reason", loadAdError.getMessage())), "ADS_LOAD_FAILED").log();
            // Clearing the slot lets the next showAppOpenAd start a fresh load.
            AdsService.appOpenAd = null;
            if (callback != null) {
               callback.invoke();
            }
            Timber.Forest forest = Timber.Forest;
            forest.tag("LogService");
            forest.d("AppOpenAd failed to load");
         }

         @Override
         public final void onAdLoaded(AppOpenAd ad) {
            AdsService.appOpenAd = (AppOpenAd) ad;
            // Milliseconds since the epoch; showAppOpenAd subtracts this from the current time to
            // get the ad's age.
            AdsService.appOpenLoadedTime = new Date().getTime();
            if (callback != null) {
               callback.invoke();
            }
            Timber.Forest forest = Timber.Forest;
            forest.tag("LogService");
            forest.d("AppOpenAd loaded");
         }
      });
   }

   /**
    * Loads a rewarded ad into the slot for position, but only when that slot is empty; if the slot
    * is already filled nothing happens and callback is never called. There is no remote-config
    * check here. ENHANCING and ANIME have their own ad units, while every other position,
    * MAX_FREE_REWARD_ADS included, loads the remove-object unit but is still stored in its own
    * slot.
    */
   public static void loadRewardAd(final AdsService.AdsPosition position, final Function1 callback) {
      Intrinsics.f(position, "position");
      int id;
      switch (position) {
         case ENHANCING:
            id = R.string.admob_enhance_rewarded_ads;
            break;
         case ANIME:
            id = R.string.admob_restyle_rewarded_ads;
            break;
         default:
            id = R.string.admob_remove_object_rewarded_ads;
            break;
      }

      RewardedAd rewardedAd;
      switch (position) {
         case ENHANCING:
            rewardedAd = enhanceRewardAd;
            break;
         case ANIME:
            rewardedAd = animeRewardAd;
            break;
         case MAX_FREE_REWARD_ADS:
            rewardedAd = maxFreeRewardAd;
            break;
         case REMOVE_BG:
            rewardedAd = removeBgRewardAd;
            break;
         case RESTORATION:
            rewardedAd = restorationRewardAd;
            break;
         case SKY_WIZARD:
            rewardedAd = skyWizardRewardAd;
            break;
         default:
            rewardedAd = defaultRewardAd;
            break;
      }

      if (rewardedAd == null) {
         AdRequest adRequest = new AdRequest.Builder().build();
         Context context = application;
         if (context == null) {
            Intrinsics.l("application");
            throw null;
         }
         RewardedAd.load(context, context.getString(id), adRequest, new RewardedAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError adError) {
               // A failed load is only logged: callback is not invoked and the slot stays empty,
               // so a later call tries again.
               String message = "unable to load reward ads " + adError.getMessage();
               Intrinsics.f(message, "message");
               Timber.Forest forest = Timber.Forest;
               forest.tag("LogService");
               forest.e(message);
            }

            @Override
            public final void onAdLoaded(RewardedAd ad) {
               RewardedAd loadedAd = (RewardedAd) ad;
               Intrinsics.f(loadedAd, "ad");
               StringBuilder builder = new StringBuilder("Rewarded ads loaded with adapter ");
               ResponseInfo responseInfo = loadedAd.getResponseInfo();
               String adapterName;
               // Any RuntimeException while reading the adapter name leaves adapterName null, and
               // StringBuilder then appends the text null, giving "Rewarded ads loaded with
               // adapter null".
               try {
                  ResponseInfo responseData = responseInfo;
                  if (responseData != null) {
                     adapterName = responseData.getMediationAdapterClassName();
                  } else {
                     adapterName = null;
                  }
               } catch (RuntimeException e) {
                  adapterName = null;
               }
               String message = builder.append(adapterName).toString();
               Intrinsics.f(message, "message");
               Timber.Forest forest = Timber.Forest;
               forest.tag("LogService");
               forest.d(message);
               switch (position) {
                  case MAX_FREE_REWARD_ADS:
                     AdsService.maxFreeRewardAd = loadedAd;
                     break;
                  case ANIME:
                     AdsService.animeRewardAd = loadedAd;
                     break;
                  case ENHANCING:
                     AdsService.enhanceRewardAd = loadedAd;
                     break;
                  case REMOVE_BG:
                     AdsService.removeBgRewardAd = loadedAd;
                     break;
                  case RESTORATION:
                     AdsService.restorationRewardAd = loadedAd;
                     break;
                  case SKY_WIZARD:
                     AdsService.skyWizardRewardAd = loadedAd;
                     break;
                  default:
                     AdsService.defaultRewardAd = loadedAd;
                     break;
               }

               // The slot is filled before callback runs, so a showRewardAd call made from
               // callback finds the ad.
               if (callback != null) {
                  callback.invoke(loadedAd);
               }
            }
         });
      }
   }

   /**
    * Shows the cached app open ad over currentActivity when every condition allows it; otherwise
    * it just runs callback. callback runs either now or later, when the ad is dismissed or fails
    * to show.
    */
   public static void showAppOpenAd(final AnalyticsEvent event, final Function0<Unit> callback) {
      // Starts a load when nothing is cached. The load completes asynchronously, so this same call
      // still finds appOpenAd null and falls through to callback.
      if (isAppOpenEnabled() && appOpenAd == null) {
         loadAppOpenAd(null);
      }

      // Nothing is shown while another app open ad, an interstitial or a rewarded ad is on screen,
      // or while appOpenBlocked is set.
      if (isAppOpenEnabled() && !appOpenShowing && !appOpenBlocked && !interstitialShowing) {
         AppOpenAd currentAd = appOpenAd;
         if (currentAd != null && !rewardShowing) {
            Activity activity = currentActivity;
            if (activity == null) {
               if (callback != null) {
                  callback.invoke();
               }
               return;
            }

            // Cached app open ads expire after four hours.
            if (new Date().getTime() - appOpenLoadedTime > 14400000L) {
               loadAppOpenAd(null);
               if (callback != null) {
                  callback.invoke();
               }
               return;
            }

            currentAd.setFullScreenContentCallback(new FullScreenContentCallback() {
               @Override
               public final void onAdShowedFullScreenContent() {
                  // The slot is cleared as soon as the ad appears, so a shown ad is not reused,
                  // and the next ad preloads at once. The caller's event is logged only when an ad
                  // actually shows.
                  AdsService.appOpenAd = null;
                  AdsService.appOpenShowing = true;
                  AdsService.loadAppOpenAd(null);
                  new AnalyticsEvent(BundleKt.bundleOf(new Pair<>("ads_type", "APP_OPEN_ADS"), new Pair<>("ads_location", null)),
                        "ADS_OPEN").log();
                  if (event != null) {
                     event.log();
                  }
               }

               @Override
               public final void onAdDismissedFullScreenContent() {
                  // callback waits for dismissal, so the caller resumes only after the user closes
                  // the ad.
                  AdsService.appOpenShowing = false;
                  if (callback != null) {
                     callback.invoke();
                  }
               }

               @Override
               public final void onAdFailedToShowFullScreenContent(AdError adError) {
                  // appOpenShowing is left alone here because it is only set once an ad has shown.
                  AdsService.appOpenAd = null;
                  new AnalyticsEvent(BundleKt.bundleOf(new Pair<>("ads_type", "APP_OPEN_ADS"), new Pair<>("fail_reason", adError.getMessage()),
                        new Pair<>("ads_location", null)), "ADS_SHOW_FAILED").log();
                  if (callback != null) {
                     callback.invoke();
                  }
               }
            });
            currentAd.show(activity);
            return;
         }
      }

      if (callback != null) {
         callback.invoke();
      }
   }

   /**
    * Shows the rewarded ad cached for position and reports the outcome through one of three
    * callbacks. onEarned runs when the reward was earned before closing, onDismissed when the ad
    * was closed without it, and onFailed when no ad was cached or the ad failed to show. All three
    * must be non-null, because they are invoked without checks.
    */
   public static void showRewardAd(Activity activity, final AdsService.AdsPosition position, final Function0<Unit> onEarned, final Function0<Unit> onDismissed, Function0<Unit> onFailed, final boolean reload) {
      Intrinsics.f(activity, "activity");
      Intrinsics.f(position, "position");
      RewardedAd rewardedAd;
      switch (position) {
         case ENHANCING:
            rewardedAd = enhanceRewardAd;
            break;
         case ANIME:
            rewardedAd = animeRewardAd;
            break;
         case MAX_FREE_REWARD_ADS:
            rewardedAd = maxFreeRewardAd;
            break;
         case REMOVE_BG:
            rewardedAd = removeBgRewardAd;
            break;
         case RESTORATION:
            rewardedAd = restorationRewardAd;
            break;
         case SKY_WIZARD:
            rewardedAd = skyWizardRewardAd;
            break;
         default:
            rewardedAd = defaultRewardAd;
            break;
      }

      // With no ad cached, the caller hears of the failure at once. A load starts with a callback
      // that ignores the ad, so the ad simply waits in its slot for the next call.
      if (rewardedAd == null) {
         onFailed.invoke();
         loadRewardAd(position, AdsService$NoOpRewardCallback.INSTANCE);
      } else {
         // Reset before showing because the flag is shared by all positions and may still be true
         // from an earlier ad.
         rewardEarned = false;
         rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public final void onAdShowedFullScreenContent() {
               AdsService.rewardShowing = true;
               // Clearing the slot keeps the same ad from being taken again. With reload false,
               // the slot stays empty until something else loads it.
               switch (position) {
                  case MAX_FREE_REWARD_ADS:
                     AdsService.maxFreeRewardAd = null;
                     break;
                  case ANIME:
                     AdsService.animeRewardAd = null;
                     break;
                  case ENHANCING:
                     AdsService.enhanceRewardAd = null;
                     break;
                  case REMOVE_BG:
                     AdsService.removeBgRewardAd = null;
                     break;
                  case RESTORATION:
                     AdsService.restorationRewardAd = null;
                     break;
                  case SKY_WIZARD:
                     AdsService.skyWizardRewardAd = null;
                     break;
                  default:
                     AdsService.defaultRewardAd = null;
                     break;
               }

               if (reload) {
                  AdsService.loadRewardAdFor(AdsService.INSTANCE, position);
               }
            }

            @Override
            public final void onAdDismissedFullScreenContent() {
               AdsService.rewardShowing = false;
               // Decided only from rewardEarned at dismissal time: if the earned listener has set
               // it by then, onEarned runs, otherwise onDismissed.
               if (AdsService.rewardEarned) {
                  onEarned.invoke();
               } else {
                  onDismissed.invoke();
               }
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(AdError adError) {
               // The ad that could not show is dropped (and reloaded) as a shown one is.
               onAdShowedFullScreenContent();
               // Must follow the call above, which sets rewardShowing to true; without this reset,
               // showAppOpenAd would stay blocked.
               AdsService.rewardShowing = false;
               onFailed.invoke();
            }
         });
         // The earned listener only records the reward; the choice of callback waits for
         // dismissal.
         rewardedAd.show(activity, (OnUserEarnedRewardListener) rewardItem -> rewardEarned = true);
      }
   }

   /**
    * Shows the interstitial cached for position and runs callback when it is closed or fails to
    * show. callback runs at once when interstitials are disabled or no ad is cached. Unlike
    * loadInterstitialAd, APP_OPEN gets no exemption from the enable flag here, and callback must
    * be non-null.
    */
   public static void showInterstitialAd(Activity activity, final AdsService.AdsPosition position, final Function0<Unit> callback) {
      Intrinsics.f(activity, "activity");
      Intrinsics.f(position, "position");
      InterstitialAdsConfig config = RemoteConfig.getInterstitialAdsConfig();
      if (!BooleanUtils.isTrue(config != null ? config.getEnable() : null)) {
         callback.invoke();
         return;
      }

      InterstitialAd adPending;
      switch (position) {
         case ENHANCING:
            adPending = enhanceInterstitial;
            break;
         case ANIME:
            adPending = animeInterstitial;
            break;
         case REMOVE_BG:
            adPending = removeBgInterstitial;
            break;
         case RESTORATION:
            adPending = restorationInterstitial;
            break;
         case SKY_WIZARD:
            adPending = skyWizardInterstitial;
            break;
         case ON_REMOVE:
            adPending = removeInterstitial;
            break;
         case RESTYLING:
            adPending = restyleInterstitial;
            break;
         case APP_OPEN:
            adPending = appOpenInterstitial;
            break;
         default:
            adPending = saveInterstitial;
            break;
      }

      String message = "show interstitial on " + position.name();
      Intrinsics.f(message, "message");
      Timber.Forest forest = Timber.Forest;
      forest.tag("LogService");
      forest.d(message);
      // An empty slot does not trigger a load for the requested position; only ON_REMOVE and
      // ON_SAVE loads start, and each only when its own slot is empty. For example, ENHANCING with
      // no cached ad runs callback and starts no enhancing load.
      if (adPending == null) {
         if (removeInterstitial == null) {
            loadInterstitialAd(null, AdsService.AdsPosition.ON_REMOVE);
         }

         if (saveInterstitial == null) {
            loadInterstitialAd(null, AdsService.AdsPosition.ON_SAVE);
         }

         callback.invoke();
         return;
      }

      // The analytics location is on_click_save for ON_SAVE and after_remove for every other
      // position, including ENHANCING and APP_OPEN.
      final String adName = position == AdsService.AdsPosition.ON_SAVE ? "on_click_save" : "after_remove";
      adPending.setFullScreenContentCallback(new FullScreenContentCallback() {
         @Override
         public final void onAdDismissedFullScreenContent() {
            callback.invoke();
            AdsService.interstitialShowing = false;
         }

         @Override
         public final void onAdShowedFullScreenContent() {
            new AnalyticsEvent(BundleKt.bundleOf(new Pair<>("ads_type", "INTERSTITIAL_ADS"), new Pair<>("ads_location", adName)), "ADS_OPEN")
                  .log();
            // Starts the next load for this position as soon as the ad appears, and marks an
            // interstitial as on screen so showAppOpenAd holds off until dismissal.
            AdsService.loadInterstitialAdFor(AdsService.INSTANCE, position);
            AdsService.interstitialShowing = true;
         }

         @Override
         public final void onAdFailedToShowFullScreenContent(AdError adError) {
            // interstitialShowing was never set on this path, so only a reload, a log entry and
            // the callback are needed.
            AdsService.loadInterstitialAdFor(AdsService.INSTANCE, position);
            new AnalyticsEvent(BundleKt.bundleOf(new Pair<>("ads_type", "INTERSTITIAL_ADS"), new Pair<>("fail_reason", adError.getMessage()),
                  new Pair<>("ads_location", adName)), "ADS_SHOW_FAILED").log();
            callback.invoke();
         }
      });
      adPending.show(activity);
   }

   /**
    * True only when removeCount is exactly afterRemoveTimes + 1 and interstitials are enabled.
    * With afterRemoveTimes 2, it is true at removeCount 3 but false at 2 and at 4.
    */
   public static boolean shouldShowInterstitial() {
      int count = removeCount;
      InterstitialAdsConfig config = RemoteConfig.getInterstitialAdsConfig();
      Integer afterRemoveTimes;
      int limit;
      if (config != null && (afterRemoveTimes = config.getAfterRemoveTimes()) != null) {
         limit = afterRemoveTimes;
      } else {
         // Without a config or an afterRemoveTimes value, the limit is Integer.MAX_VALUE; limit +
         // 1 then overflows to Integer.MIN_VALUE, so a true result needs removeCount to equal that
         // value.
         limit = Integer.MAX_VALUE;
      }

      if (count == limit + 1) {
         InterstitialAdsConfig currentConfig = RemoteConfig.getInterstitialAdsConfig();
         if (BooleanUtils.isTrue(currentConfig != null ? currentConfig.getEnable() : null)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final void onStart(LifecycleOwner owner) {
      Intrinsics.f(owner, "owner");
      Timber.Forest forest = Timber.Forest;
      Activity activity = currentActivity;
      Object[] args = new Object[]{activity != null ? activity.getLocalClassName() : null};
      forest.d("Activity: onStart with %s", args);
      Activity current = currentActivity;
      if (current == null) {
         return;
      }

      if (!(current instanceof SplashScreenActivity) && !(current instanceof PremiumPlanActivity) && !(current instanceof ExitAppActivity)) {
         IxveLioApplication app = IxveLioApplication.instance;
         if (IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("first_launch", true)) {
            AppOpenAdsConfig config = RemoteConfig.getAppOpenAdsConfig();
            if (BooleanUtils.isTrue(config != null ? Boolean.valueOf(config.getShowOnResumeFirstLaunchEnabled()) : null)) {
               showAppOpenAd(null, null);
            }
         } else {
            AppOpenAdsConfig config = RemoteConfig.getAppOpenAdsConfig();
            if (BooleanUtils.isTrue(config != null ? Boolean.valueOf(config.getShowOnResumeEnabled()) : null)) {
               showAppOpenAd(null, null);
            }
         }
      }
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      Intrinsics.f(activity, "activity");
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
      Intrinsics.f(activity, "activity");
      // Destroying any non-splash activity sets currentActivity to null, even if another activity
      // has since become current; the next start or resume sets it again.
      if (!(activity instanceof SplashScreenActivity)) {
         currentActivity = null;
      }
   }

   @Override
   public void onActivityPaused(Activity activity) {
      Intrinsics.f(activity, "activity");
   }

   @Override
   public void onActivityResumed(Activity activity) {
      Intrinsics.f(activity, "activity");
      // Resume skips the splash screen, while onActivityStarted sets currentActivity for every
      // activity, splash included.
      if (!(activity instanceof SplashScreenActivity)) {
         currentActivity = activity;
      }
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
      Intrinsics.f(activity, "activity");
      Intrinsics.f(outState, "outState");
   }

   @Override
   public void onActivityStarted(Activity activity) {
      Intrinsics.f(activity, "activity");
      currentActivity = activity;
      Timber.Forest.d("Activity: onActivityStarted %s", activity.getLocalClassName());
   }

   @Override
   public void onActivityStopped(Activity activity) {
      Intrinsics.f(activity, "activity");
   }

   private AdsService() {
   }

   /**
    * These wrappers ignore instance. showRewardAdFor always reloads after showing, and the load
    * wrappers pass null callbacks.
    */
   public static void showRewardAdFor(AdsService instance, Activity activity, AdsService.AdsPosition position, Function0<Unit> onEarned, Function0<Unit> onDismissed, Function0<Unit> onFailed) {
      showRewardAd(activity, position, onEarned, onDismissed, onFailed, true);
   }

   public static void loadInterstitialAdFor(AdsService instance, AdsService.AdsPosition position) {
      loadInterstitialAd(null, position);
   }

   /**
    * Passing a null listener also clears nativeAdListener, so the listener of an earlier
    * loadNativeAd call no longer receives ads.
    */
   public static void loadNativeAdFor(AdsService instance, AdsService.AdsPosition position) {
      loadNativeAd(position, null);
   }

   public static void loadRewardAdFor(AdsService instance, AdsService.AdsPosition position) {
      loadRewardAd(position, null);
   }

   @Keep
   public static enum AdsPosition {
      HOME,
      ON_REMOVE,
      ON_SAVE,
      IMAGE_PICKER,
      ENHANCING,
      RESTYLING,
      MAX_FREE_REWARD_ADS,
      APP_OPEN,
      CONFIRM_EXIT,
      ANIME,
      ANIME_STYLE,
      REMOVE_BG,
      RESTORATION,
      SKY_WIZARD
   }
}

/*
 * Reads app settings from Firebase Remote Config, parsing JSON string values with Gson into typed
 * config objects. A built-in default is used when a value is missing or fails to parse. fetch()
 * sets the minimum fetch interval from the current CONFIG value, fetches and activates, then
 * writes ad flags and a remotely listed set of keys to Firebase Analytics user properties. Most
 * getters re-read the active values on every call. The premium plans and service lists are parsed
 * once through lazy and keep that first result even after a later fetch activates new values. Ad
 * configs come back only while isAdmobEnabled() is true.
 */
package app.background.removal

import androidx.lifecycle.q0_2
import com.google.android.gms.internal.ads.vj0
import com.google.android.gms.internal.measurement.d6_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import ixvelio.app.remove.IxveLioApplication
import timber.log.Timber
import java.util.concurrent.TimeUnit
import jl.AnimeTransformConfig
import jl.ServicesLists
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import premium.isPremiumUser
import ixvelio.app.remove.data.AppOpenAdsConfig
import ixvelio.app.remove.data.AvailableTiersConfig
import ixvelio.app.remove.data.EnhanceImageConfig
import ixvelio.app.remove.data.FetchConfig
import ixvelio.app.remove.data.ImagePickerConfig
import ixvelio.app.remove.data.InterstitialAdsConfig
import ixvelio.app.remove.data.NativeAdsConfig
import ixvelio.app.remove.data.PremiumPlan
import ixvelio.app.remove.data.RemoveBgConfig
import ixvelio.app.remove.data.RemoveObjectConfig
import ixvelio.app.remove.data.RestorationConfig
import ixvelio.app.remove.data.RestyleConfig
import ixvelio.app.remove.data.ServicesConfig
import ixvelio.app.remove.data.SkyWizardConfig
import ixvelio.app.remove.data.UserPropertyConfig
import ixvelio.app.remove.data.VersionConfig

object RemoteConfig {
    /**
     * Shared parser for fetchRemoteValue; premiumPlans creates its own Gson instead.
     */
    val gson = Gson()
    /**
     * Captured once when the object initializes, so it does not reflect values activated by later
     * fetches.
     */
    val defaultValues = FirebaseRemoteConfig.getInstance().getAll()

    @get:JvmSynthetic
    val premiumPlans = lazy {
        val plans =
            FirebaseRemoteConfig.getInstance().getString("PREMIUM_PLANS")
        try {
            Gson().fromJson<List<PremiumPlan>>(
                plans, SyncResultJob().type
            )
        } catch (e: Exception) {
            null
        }
    }
    @get:JvmSynthetic
    val servicesLists = lazy {
        // requireNotNull throws IllegalArgumentException when the JSON cannot be parsed.
        // checkNotNull throws IllegalStateException when availableServices is absent. Those, and
        // any other exception, fall back to ServicesConfig.default.
        val config = try {
            val servicesConfig = requireNotNull(
                fetchRemoteValue(
                    ServicesConfig::class.java,
                    FirebaseRemoteConfig.getInstance()
                        .getString("SERVICES_CONFIG")
                )
            )
            checkNotNull(servicesConfig.availableServices)
            servicesConfig
        } catch(_: IllegalArgumentException) {
            ServicesConfig.default
        } catch (_: IllegalStateException) {
            ServicesConfig.default
        } catch(_: Exception) {
            ServicesConfig.default
        }
        // Each secondary list keeps only entries present in the unfiltered
        // config.availableServices. That is why each list repeats the d6_2.o filter before mapping
        // through vj0.e. For example, a top-banner entry missing from availableServices is dropped
        // even if d6_2.o accepts it.
        ServicesLists(
            availableServices = config.availableServices.filter {
                d6_2.o(it)
            },
            homeTopBannerServices = config.homeTopBannerServices
                .filter { it in config.availableServices }
                .filter { d6_2.o(it) }
                .map { vj0.e(it) },
            homeSelectorServices = config.homeSelectorServices
                .filter { it in config.availableServices }
                .filter { d6_2.o(it) }
                .map { vj0.e(it) },
            savedSuccessPopupServices = config.savedSuccessPopupServices
                .filter { it in config.availableServices }
                .filter { d6_2.o(it) }
                .map { vj0.e(it) }
        )
    }

    @JvmStatic
    fun getServicesLists() = servicesLists.value

    @JvmStatic
    fun getPremiumPlans() = premiumPlans.value

    @JvmStatic
    fun getStandardDimension2(): Int {
        // A config without standardDimension yields 1200.
        return getRemoveObjectConfig().standardDimension ?: 1200
    }

    fun <T : Any> fetchRemoteValue(
        type: Class<T>, json: String,
    ): T? {
        // Any Gson exception becomes null rather than propagating, so each caller picks its own
        // fallback or passes null on.
        return try {
            gson.fromJson(json, type)
        } catch (_: Exception) {
            null
        }
    }

    @JvmStatic
    fun getFetchConfig(): FetchConfig {
        // Read at the start of every fetch to choose the interval; a missing or bad CONFIG value
        // gives FetchConfig.defaultConfig.
        return fetchRemoteValue(
            FetchConfig::class.java,
            FirebaseRemoteConfig.getInstance()
                .getString("CONFIG"),
        ) ?: FetchConfig.defaultConfig
    }

    @JvmStatic
    suspend fun fetch() {
        try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()

            val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
            // Hours are converted to seconds, so 12 hours becomes 43200. A null
            // fetchIntervalInHours gives 0, which lets each fetch skip the cached values.
            settingsBuilder.setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(getFetchConfig().fetchIntervalInHours ?: 0))
            val apaRemoteConfigSettings = settingsBuilder.build()

            // Apply the config settings on the remote config's executor
            remoteConfig.setConfigSettingsAsync(apaRemoteConfigSettings).await()
            remoteConfig.apply {
                // Activation finishes before logAdsProperties runs, so the properties reflect the
                // newly fetched values.
                fetchAndActivate().await()
            }
            logAdsProperties()
        } catch(e: Exception) {
            Timber.e(e)
            val message = "Something went wrong when setting up firebase, reason ${e.message}"
            // Timber.tag applies only to the next log call, which is the Timber.e message below.
            Timber.tag("LogService")
            Timber.e(message)
        }

    }

    @JvmStatic
    fun getEnhanceImageConfig(): EnhanceImageConfig {
        return fetchRemoteValue(
            EnhanceImageConfig::class.java,
            FirebaseRemoteConfig.getInstance()
                .getString("ENHANCE_IMAGE_CONFIG"),
        ) ?: EnhanceImageConfig.defaultConfig
    }

    @JvmStatic
    fun getRemoveBgConfig(): RemoveBgConfig {
        // Without a usable value, both free limits are Int.MAX_VALUE, so free use is effectively
        // unlimited, and both unlock placements are "inter".
        return fetchRemoteValue(
            RemoveBgConfig::class.java,
            FirebaseRemoteConfig.getInstance()
                .getString("REMOVE_BACKGROUND_CONFIG"),
        ) ?: RemoveBgConfig(
            free_bg_limit = Int.MAX_VALUE,
            free_export_limit = Int.MAX_VALUE,
            ad_unlock_bg_placement = "inter",
            ad_unlock_export_placement = "inter",
        )
    }

    @JvmStatic
    fun getRestorationConfig(): RestorationConfig {
        // Same fallback pattern as the remove-background config: unlimited free and export counts,
        // and "inter" placements.
        return fetchRemoteValue(
            RestorationConfig::class.java,
            FirebaseRemoteConfig.getInstance()
                .getString("RESTORATION_CONFIG"),
        ) ?: RestorationConfig(
            freeLimit = Int.MAX_VALUE,
            freeExportLimit = Int.MAX_VALUE,
            adUnlockPlacement = "inter",
            adUnlockExportPlacement = "inter",
        )
    }

    @JvmStatic
    fun getAnimeTransformConfig(): AnimeTransformConfig {
        // The fallback lists two formats but carries isValid = false.
        return fetchRemoteValue(
            AnimeTransformConfig::class.java,
            FirebaseRemoteConfig.getInstance()
                .getString("ANIME_TRANSFORM_CONFIG"),
        ) ?: AnimeTransformConfig(
            availableImageFormats = listOf("super", "simple"), isValid = false
        )
    }

    @JvmStatic
    fun getSkyWizardConfig(): SkyWizardConfig {
        // The fallback uses 1200 for free and 2400 for premium dimensions, with no mask dimension.
        return fetchRemoteValue(
            SkyWizardConfig::class.java,
            FirebaseRemoteConfig.getInstance()
                .getString("SKY_WIZARD_CONFIG"),
        ) ?: SkyWizardConfig(
            freeDimension = 1200,
            premiumDimension = 2400,
            maskDimension = null,
            changingSkyBgAdType = "inter",
            savingAdType = "inter",
        )
    }

    @JvmStatic
    fun getRemoveObjectConfig(): RemoveObjectConfig {
        return fetchRemoteValue(
            RemoveObjectConfig::class.java,
            FirebaseRemoteConfig.getInstance()
                .getString("REMOVE_OBJECT_CONFIG"),
        ) ?: RemoveObjectConfig.default
    }


    @JvmStatic
    fun getVersionConfig(): VersionConfig? {
        // Unlike most getters here, this has no default, so callers get null when VERSION_CONFIG
        // is missing or unparseable.
        return fetchRemoteValue(
            VersionConfig::class.java,
            FirebaseRemoteConfig.getInstance()
                .getString("VERSION_CONFIG"),
        )
    }

    @JvmStatic
    fun getRestyleConfig(): RestyleConfig? {
        // Returns null with no default when RESTYLE_IMAGE_CONFIG is missing or bad.
        return fetchRemoteValue(
            RestyleConfig::class.java,
            FirebaseRemoteConfig.getInstance()
                .getString("RESTYLE_IMAGE_CONFIG"),
        )
    }

    @JvmStatic
    fun getImagePickerConfig(): ImagePickerConfig? {
        // Returns null with no default when IMAGE_PICKER_CONFIG is missing or bad.
        return fetchRemoteValue(
            ImagePickerConfig::class.java,
            FirebaseRemoteConfig.getInstance().getString("IMAGE_PICKER_CONFIG"),
        )
    }

    @JvmStatic
    fun getAvailableTiersConfig(): AvailableTiersConfig {
        return fetchRemoteValue(
            AvailableTiersConfig::class.java,
            FirebaseRemoteConfig.getInstance()
                .getString("AVAILABLE_TIERS"),
        ) ?: AvailableTiersConfig.defaultConfig
    }

    @JvmStatic
    fun getNativeAdsConfig(): NativeAdsConfig? {
        // Each ad-config getter re-runs isAdmobEnabled, including its blocking premium check.
        val isAdmobEnabled = isAdmobEnabled()

        // If Ads aren't enabled, no need to fetch the config
        if ( !isAdmobEnabled ) {
            return null
        }

        // A null result can mean ads are disabled or that NATIVE_ADS failed to parse; callers
        // cannot tell which.
        return fetchRemoteValue(
            NativeAdsConfig::class.java,
            FirebaseRemoteConfig.getInstance()
                .getString("NATIVE_ADS"),
        )
    }

    @JvmStatic
    fun getAppOpenAdsConfig(): AppOpenAdsConfig? {
        val isAdmobEnabled = isAdmobEnabled()

        // If Ads aren't enabled, no need to fetch the config
        if ( !isAdmobEnabled ) {
            return null
        }

        return fetchRemoteValue(
            AppOpenAdsConfig::class.java,
            FirebaseRemoteConfig.getInstance()
                .getString("APP_OPEN_ADS"),
        )
    }

    @JvmStatic
    fun getInterstitialAdsConfig(): InterstitialAdsConfig? {
        val isAdmobEnabled = isAdmobEnabled()

        // If Ads aren't enabled, no need to fetch the config
        if ( !isAdmobEnabled ) {
            return null
        }

        return fetchRemoteValue(
            InterstitialAdsConfig::class.java,
            FirebaseRemoteConfig.getInstance()
                .getString("INTERSTITIAL_ADS"),
        )
    }

    @JvmStatic
    fun isAdmobEnabled(): Boolean {
        // Ads need this app version to be no newer than VERSION_ENABLE_ADMOB
        // and the blocking check to return false
        val currentAdVersion = q0_2.d("3.8.2")
        val adVersionFloat = q0_2.d(FirebaseRemoteConfig.getInstance().getString("VERSION_ENABLE_ADMOB"))

        // q0_2.d is applied to the app's version string and to VERSION_ENABLE_ADMOB, and the two
        // results are compared. runBlocking holds the calling thread until isPremiumUser returns,
        // so a premium user gets false whatever the versions are.
        return currentAdVersion <= adVersionFloat && runBlocking { isPremiumUser() } == false
    }

    @JvmStatic
    fun logAdsProperties() {
        // isAdmobEnabled runs four times across these lines, once directly and once per ad getter.
        // When ads are off, every ad-type property is written as "false".
        FirebaseAnalytics.getInstance(IxveLioApplication.context).setUserProperty("ads_enabled", isAdmobEnabled().toString())
        FirebaseAnalytics.getInstance(IxveLioApplication.context).setUserProperty("native_ads_enabled", (getNativeAdsConfig()?.enable == true).toString())
        FirebaseAnalytics.getInstance(IxveLioApplication.context).setUserProperty("app_open_ads_enabled", (getAppOpenAdsConfig()?.enable == true).toString())
        FirebaseAnalytics.getInstance(IxveLioApplication.context).setUserProperty("interstitial_ads_enabled", (getInterstitialAdsConfig()?.enable == true).toString())

        // This config names further remote keys. Each key with a non-empty remote value is copied
        // to a user property of the same name. Empty values are skipped, leaving any earlier
        // property value in place.
        val userPropertyKeys = fetchRemoteValue(UserPropertyConfig::class.java, FirebaseRemoteConfig.getInstance().getString("DYNAMIC_USER_PROPERTY_KEYS_CONFIG"))

        userPropertyKeys?.keys?.forEach {
            val value = FirebaseRemoteConfig.getInstance().getString(it)
            if (value.isNotEmpty()) {
                FirebaseAnalytics.getInstance(IxveLioApplication.context).setUserProperty(it, value)
            }
        }
    }
}

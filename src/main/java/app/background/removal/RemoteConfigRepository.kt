package app.background.removal

import androidx.lifecycle.q0_2
import com.google.android.gms.internal.ads.vj0
import com.google.android.gms.internal.measurement.d6_2
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.TimeUnit
import jl.AnimeTransformConfig
import jl.ServicesLists
import kotlinx.coroutines.tasks.await
import ixvelio.app.remove.data.AppOpenAdsConfig
import ixvelio.app.remove.data.AvailableTiersConfig
import ixvelio.app.remove.data.EnhanceImageConfig
import ixvelio.app.remove.data.FetchConfig
import ixvelio.app.remove.data.InterstitialAdsConfig
import ixvelio.app.remove.data.NativeAdsConfig
import ixvelio.app.remove.data.RemoveBgConfig
import ixvelio.app.remove.data.RemoveObjectConfig
import ixvelio.app.remove.data.RestorationConfig
import ixvelio.app.remove.data.RestyleConfig
import ixvelio.app.remove.data.ServicesConfig
import ixvelio.app.remove.data.SkyWizardConfig
import ixvelio.app.remove.data.UserPropertyConfig
import ixvelio.app.remove.data.VersionConfig

/**
 * Each getter re-reads and re-parses its remote value on every call, and a missing or malformed
 * value falls back to a default or to null, so callers never see a parse exception.
 */
object RemoteConfigRepository {
    val gson = wf.i_2()
    val defaultValues = com.google.android.gms.common.api.internal.a_2.d().b()

    /**
     * Parsed once on first access and then cached, so a later fetch does not change it; a parse
     * failure is cached as null as well.
     */
    val premiumPlans = lazy {
        val plans =
            com.google.android.gms.common.api.internal.a_2.d().d("PREMIUM_PLANS")
        try {
            wf.i_2().c(
                plans, object : TypeToken<List<String>>() {}.b
            )
        } catch (e: Exception) {
            null
        }
    }
    /**
     * Also computed only once. An unparsable value, or one with no availableServices, falls back
     * to ServicesConfig.default.
     */
    val servicesLists = lazy {
        val config = try {
            val servicesConfig = requireNotNull(
                fetchRemoteValue(
                    ServicesConfig::class.java,
                    com.google.android.gms.common.api.internal.a_2.d()
                        .d("SERVICES_CONFIG")
                )
            )
            // Rejecting an absent service list here keeps the filters below from ever running on
            // null.
            checkNotNull(servicesConfig.availableServices)
            servicesConfig
        } catch(_: IllegalArgumentException) {
            ServicesConfig.default
        } catch (_: IllegalStateException) {
            ServicesConfig.default
        } catch(_: Exception) {
            ServicesConfig.default
        }
        // The three placement lists keep only entries listed in the unfiltered availableServices
        // that also pass the same d6_2.o check, so no service is placed anywhere unless it is
        // offered.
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

    fun getServicesLists() = servicesLists.value

    fun getPremiumPlans() = premiumPlans.value

    fun getStandardDimension2(): Int {
        // 1200 is used whenever the parsed config leaves standardDimension null.
        return getRemoveObjectConfig().standardDimension ?: 1200
    }

    /**
     * Every parse error, including empty or malformed JSON, becomes null; each caller picks its
     * own fallback.
     */
    fun <T : Any> fetchRemoteValue(
        type: Class<T>, json: String,
    ): T? {
        return try {
            gson.b(type, json)
        } catch (_: Exception) {
            null
        }
    }

    fun getFetchConfig(): FetchConfig {
        return fetchRemoteValue(
            FetchConfig::class.java,
            com.google.android.gms.common.api.internal.a_2.d()
                .d("CONFIG"),
        ) ?: FetchConfig.defaultConfig
    }

    /**
     * Settings are applied and awaited before a() runs, and ad properties are logged only after
     * a() completes.
     */
    suspend fun fetch() {
        try {
            val remoteConfig = com.google.android.gms.common.api.internal.a_2.d()

            val settingsBuilder = tf.j_2.a_2()
            // The interval comes from the CONFIG value held right now, so a change to
            // fetchIntervalInHours takes effect on the next fetch. For example 6 hours gives 21600
            // seconds, and a missing value gives 0.
            settingsBuilder.a(TimeUnit.HOURS.toSeconds(getFetchConfig().fetchIntervalInHours ?: 0))
            val apaRemoteConfigSettings = tf.j_2(settingsBuilder)

            // Apply the config settings on the remote config's executor
            Tasks.call(remoteConfig.c, tf.d_2(remoteConfig, apaRemoteConfigSettings)).await()
            remoteConfig.apply {
                a().await()
            }
            logAdsProperties()
        } catch(e: Exception) {
            rm.a_2.a.g(e)
            val message = "Something went wrong when setting up firebase, reason ${e.message}"
            rm.a_2.a.j("LogService")
            rm.a_2.a.e(null, message)
        }

    }

    fun getEnhanceImageConfig(): EnhanceImageConfig {
        return fetchRemoteValue(
            EnhanceImageConfig::class.java,
            com.google.android.gms.common.api.internal.a_2.d()
                .d("ENHANCE_IMAGE_CONFIG"),
        ) ?: EnhanceImageConfig.defaultConfig
    }

    fun getRemoveBgConfig(): RemoveBgConfig {
        return fetchRemoteValue(
            RemoveBgConfig::class.java,
            com.google.android.gms.common.api.internal.a_2.d()
                .d("REMOVE_BACKGROUND_CONFIG"),
        ) ?: RemoveBgConfig(
            free_bg_limit = Int.MAX_VALUE,
            free_export_limit = Int.MAX_VALUE,
            ad_unlock_bg_placement = "inter",
            ad_unlock_export_placement = "inter",
        )
    }

    fun getRestorationConfig(): RestorationConfig {
        return fetchRemoteValue(
            RestorationConfig::class.java,
            com.google.android.gms.common.api.internal.a_2.d()
                .d("RESTORATION_CONFIG"),
        ) ?: RestorationConfig(
            freeLimit = Int.MAX_VALUE,
            freeExportLimit = Int.MAX_VALUE,
            adUnlockPlacement = "inter",
            adUnlockExportPlacement = "inter",
        )
    }

    fun getAnimeTransformConfig(): AnimeTransformConfig {
        return fetchRemoteValue(
            AnimeTransformConfig::class.java,
            com.google.android.gms.common.api.internal.a_2.d()
                .d("ANIME_TRANSFORM_CONFIG"),
        ) ?: AnimeTransformConfig(
            availableImageFormats = listOf("super", "simple"), isValid = false
        )
    }

    fun getSkyWizardConfig(): SkyWizardConfig {
        return fetchRemoteValue(
            SkyWizardConfig::class.java,
            com.google.android.gms.common.api.internal.a_2.d()
                .d("SKY_WIZARD_CONFIG"),
        ) ?: SkyWizardConfig(
            free_timon_limit = Int.MAX_VALUE,
            free_jack_limit = Int.MAX_VALUE,
            free_export_limit = Int.MAX_VALUE,
            ad_unlock_timon_placement = "inter",
            ad_unlock_skywizard_placement = "inter",
        )
    }

    fun getRemoveObjectConfig(): RemoveObjectConfig {
        return fetchRemoteValue(
            RemoveObjectConfig::class.java,
            com.google.android.gms.common.api.internal.a_2.d()
                .d("REMOVE_OBJECT_CONFIG"),
        ) ?: RemoveObjectConfig.default
    }


    /**
     * Unlike most getters there is no default here; callers must handle null.
     */
    fun getVersionConfig(): VersionConfig? {
        return fetchRemoteValue(
            VersionConfig::class.java,
            com.google.android.gms.common.api.internal.a_2.d()
                .d("VERSION_CONFIG"),
        )
    }

    fun getRestyleConfig(): RestyleConfig? {
        return fetchRemoteValue(
            RestyleConfig::class.java,
            com.google.android.gms.common.api.internal.a_2.d()
                .d("RESTYLE_IMAGE_CONFIG"),
        )
    }

    fun getAvailableTiersConfig(): AvailableTiersConfig {
        return fetchRemoteValue(
            AvailableTiersConfig::class.java,
            com.google.android.gms.common.api.internal.a_2.d()
                .d("AVAILABLE_TIERS"),
        ) ?: AvailableTiersConfig.defaultConfig
    }

    fun getNativeAdsConfig(): NativeAdsConfig? {
        // Null means either that ads are disabled or that the value failed to parse.
        val isAdmobEnabled = isAdmobEnabled()

        // If Ads aren't enabled, no need to fetch the config
        if ( !isAdmobEnabled ) {
            return null
        }

        return fetchRemoteValue(
            NativeAdsConfig::class.java,
            com.google.android.gms.common.api.internal.a_2.d()
                .d("NATIVE_ADS"),
        )
    }

    fun getAppOpenAdsConfig(): AppOpenAdsConfig? {
        val isAdmobEnabled = isAdmobEnabled()

        // If Ads aren't enabled, no need to fetch the config
        if ( !isAdmobEnabled ) {
            return null
        }

        return fetchRemoteValue(
            AppOpenAdsConfig::class.java,
            com.google.android.gms.common.api.internal.a_2.d()
                .d("APP_OPEN_ADS"),
        )
    }

    fun getInterstitialAdsConfig(): InterstitialAdsConfig? {
        val isAdmobEnabled = isAdmobEnabled()

        // If Ads aren't enabled, no need to fetch the config
        if ( !isAdmobEnabled ) {
            return null
        }

        return fetchRemoteValue(
            InterstitialAdsConfig::class.java,
            com.google.android.gms.common.api.internal.a_2.d()
                .d("INTERSTITIAL_ADS"),
        )
    }

    fun isAdmobEnabled(): Boolean {
        // Ads need this app version to be no newer than VERSION_ENABLE_ADMOB
        // and the blocking check to return false
        val currentAdVersion = q0_2.d("3.8.2")
        // Both versions go through the same q0_2.d conversion before comparing, and equal versions
        // count as enabled.
        val adVersionFloat = q0_2.d(com.google.android.gms.common.api.internal.a_2.d().d("VERSION_ENABLE_ADMOB"))

        return currentAdVersion <= adVersionFloat && kotlinx.coroutines.h.c(pm.j_2(null)) == false
    }

    fun logAdsProperties() {
        id.a_2.a().a("ads_enabled", isAdmobEnabled().toString())
        // Each ad config getter repeats the isAdmobEnabled check, so with ads disabled these
        // properties are computed from null.
        id.a_2.a().a("native_ads_enabled", jf.b_2.f(getNativeAdsConfig()?.enable).toString())
        id.a_2.a().a("app_open_ads_enabled", jf.b_2.f(getAppOpenAdsConfig()?.enable).toString())
        id.a_2.a().a("interstitial_ads_enabled", jf.b_2.f(getInterstitialAdsConfig()?.enable).toString())

        // Each listed key is itself looked up as a remote value; keys whose value is empty are
        // skipped rather than logged as empty.
        val userPropertyKeys = fetchRemoteValue(UserPropertyConfig::class.java, com.google.android.gms.common.api.internal.a_2.d().d("DYNAMIC_USER_PROPERTY_KEYS_CONFIG"))

        userPropertyKeys?.keys?.forEach {
            val value = com.google.android.gms.common.api.internal.a_2.d().d(it)
            if (value.isNotEmpty()) {
                id.a_2.a().a(it, value)
            }
        }
    }
}

/*
 * Tests RemoteConfig's getters against Firebase Remote Config: the shipped defaults after the
 * splash screen's fetch, fallbacks for malformed or empty values, and the ad switch that depends
 * on the remote version and on premium state.
 */
package ixvelio.app.remove

import android.os.Looper
import app.background.removal.RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.data.RemoveObjectConfig
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import premium.PremiumState

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    /** Puts these values in place of the shipped defaults and activates them. */
    private fun serve(vararg values: Pair<String, String>) = runBlocking {
        val config = FirebaseRemoteConfig.getInstance()
        // New values are merged over the current ones, so keys not named keep their shipped values
        // and a named key takes the new one.
        config.setDefaultsAsync(config.getAll() + values.toMap())
        config.fetchAndActivate()
    }

    @Test
    fun theLauncherFetchesTheShippedDefaults() {
        // The splash screen starts the fetch; idling the main looper lets its callbacks run before
        // the getters are read.
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup().use {
            shadowOf(Looper.getMainLooper()).idle()
            val services = RemoteConfig.getServicesLists()
            assertTrue(services.enabledNames.containsAll(listOf("remove_object", "remove_background")))
            assertEquals(5, services.primaryItems.size)
            assertEquals(7, services.secondaryItems.size)
            assertEquals(R.string.service_enhance_image, services.primaryItems.first().title)
            // Twelve hours times 3600 gives the 43200 seconds asserted next.
            assertEquals(12L, RemoteConfig.getFetchConfig().fetchIntervalInHours)
            // the fetch took its interval from CONFIG: 12 hours
            assertEquals(43200L, FirebaseRemoteConfig.getInstance().configSettings.minimumFetchIntervalInSeconds)
            assertEquals(listOf("ixvelio.weekly", "ixvelio.monthly", "ixvelio.yearly"),
                RemoteConfig.getPremiumPlans()!!.map { it.productId })
            assertTrue(RemoteConfig.getInterstitialAdsConfig()!!.showAdsExitAppEnabled!!)
        }
    }

    @Test
    fun malformedOrMissingValuesFallBack() {
        // Three kinds of bad input: broken JSON, an empty string and an empty JSON array; each
        // getter below falls back instead of throwing.
        serve("REMOVE_OBJECT_CONFIG" to "{not json", "VERSION_CONFIG" to "", "REMOVE_BACKGROUND_CONFIG" to "[]")
        assertEquals(RemoveObjectConfig.default, RemoteConfig.getRemoveObjectConfig())
        assertEquals(1200, RemoteConfig.getStandardDimension2())
        assertNull(RemoteConfig.getVersionConfig())
        // An unusable background config leaves no free limit, read as Int.MAX_VALUE.
        assertEquals(Int.MAX_VALUE, RemoteConfig.getRemoveBgConfig().free_bg_limit)
    }

    @Test
    fun adsNeedAnAdVersionNoOlderThanTheAppAndAFreeUser() {
        // 3.8.2 turns ads on and 3.8.1 turns them off, so the app's own version lies above 3.8.1
        // and no higher than 3.8.2.
        serve("VERSION_ENABLE_ADMOB" to "3.8.2")
        assertTrue(RemoteConfig.isAdmobEnabled())
        serve("VERSION_ENABLE_ADMOB" to "3.8.1")
        assertFalse(RemoteConfig.isAdmobEnabled())
        // With ads off, the native and interstitial ad configs read as null.
        assertNull(RemoteConfig.getNativeAdsConfig())
        assertNull(RemoteConfig.getInterstitialAdsConfig())
        serve("VERSION_ENABLE_ADMOB" to "9.9.9")
        // Even a far newer ad version is refused to a premium user; the finally resets the static
        // premium flag so later tests start as free users.
        PremiumState.isPremium.value = true
        try {
            assertFalse(RemoteConfig.isAdmobEnabled())
        } finally {
            PremiumState.isPremium.value = false
        }
    }
}

/*
 * Drives AdsService's interstitial, rewarded and app-open paths inside real activities under
 * Robolectric, and reads what was shown from ADS_OPEN log entries. Each test empties the static ad
 * slot it checks, loads an ad, and idles so the load completes. It then shows the ad and idles
 * again so the callbacks run. The assertions follow the order of the callbacks, the showing flags
 * returning to false, and whether the slot afterwards holds a new ad object or the same one.
 */
package ixvelio.app.remove.premium

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.repository.AdsService.AdsPosition
import ixvelio.app.remove.screen.home.ExitAppActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog

class AdsTest : PremiumTestBase() {

    private fun home(): HomeActivity = layout(Robolectric.buildActivity(HomeActivity::class.java).setup().get())

    @Test
    fun anInterstitialShowsThenRunsItsCallbackAndLoadsTheNextOne() {
        val home = home()
        // Emptied so that the assertion below sees the ad produced by this load.
        AdsService.saveInterstitial = null
        val steps = mutableListOf<String>()
        AdsService.loadInterstitialAd({ steps += "loaded" }, AdsPosition.ON_SAVE)
        idle()
        val ad = AdsService.saveInterstitial!!
        // Clearing the log here means the callback's check and the count below see only what this
        // show logged.
        ShadowLog.clear()

        AdsService.showInterstitialAd(home, AdsPosition.ON_SAVE) {
            steps += if (logged("ADS_OPEN").isEmpty()) "closed before shown" else "closed after shown"
        }
        // When showInterstitialAd returns, the callback has not run yet; it runs only once the
        // looper idles.
        assertEquals(listOf("loaded"), steps)
        idle()
        assertEquals(listOf("loaded", "closed after shown"), steps)
        assertEquals(1, logged("ADS_OPEN").count { "INTERSTITIAL_ADS" in it && "on_click_save" in it })
        assertFalse(AdsService.interstitialShowing)
        // After the show, the slot holds a newly loaded ad instead of the one that was shown.
        assertNotSame(ad, AdsService.saveInterstitial)
    }

    @Test
    fun aRewardedAdEarnsItsRewardAndFailsAtOnceWhenNoneIsLoaded() {
        val home = home()
        AdsService.enhanceRewardAd = null
        val steps = mutableListOf<String>()
        AdsService.loadRewardAd(AdsPosition.ENHANCING) { _: Any? -> steps += "loaded" }
        idle()
        assertNotNull(AdsService.enhanceRewardAd)
        val show = {
            AdsService.showRewardAd(home, AdsPosition.ENHANCING, { steps += "earned" }, { steps += "dismissed" },
                { steps += "failed" }, false)
        }

        show()
        idle()
        assertEquals(listOf("loaded", "earned"), steps)
        assertFalse(AdsService.rewardShowing)
        // A shown rewarded ad is used up, so its slot is emptied.
        assertNull(AdsService.enhanceRewardAd)

        // Nothing loaded: the caller goes on at once, and one is loaded for the next time.
        show()
        // With the slot empty, the failure callback runs at once, before any idling.
        assertEquals(listOf("loaded", "earned", "failed"), steps)
        idle()
        assertNotNull(AdsService.enhanceRewardAd)
    }

    @Test
    fun theAppOpenAdShowsWhenTheAppComesBackButNotOverSplashPremiumOrExit() {
        app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean("first_launch", false).commit()
        // The process lifecycle is driven by hand: stopping and then starting it imitates the app
        // going to the background and coming back.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        fun backAndForth() {
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            process.handleLifecycleEvent(Lifecycle.Event.ON_START)
            idle()
        }
        fun appOpenShows() = logged("ADS_OPEN").count { "APP_OPEN_ADS" in it }
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        idle()
        val ad = AdsService.appOpenAd!! // the launcher loaded it
        backAndForth()
        Robolectric.buildActivity(PremiumPlanActivity::class.java).setup()
        backAndForth()
        Robolectric.buildActivity(ExitAppActivity::class.java).setup()
        backAndForth()
        // Coming back while the splash, premium or exit screen was the last one built shows
        // nothing and keeps the same ad.
        assertEquals(0, appOpenShows())
        assertSame(ad, AdsService.appOpenAd)

        home()
        backAndForth()
        // With home built, one return shows the ad once, and the slot then holds a new one.
        assertEquals(1, appOpenShows())
        assertFalse(AdsService.appOpenShowing)
        assertNotSame(ad, AdsService.appOpenAd)
    }
}

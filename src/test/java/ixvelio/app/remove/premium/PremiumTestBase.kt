package ixvelio.app.remove.premium

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingTestHook
import ixvelio.app.remove.repository.AdsService
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import premium.PremiumState

/** Premium, billing and ads tests: a free user, an unpaid store, no ad loaded, screens laid out on a phone. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class PremiumTestBase {
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun freeUserUnpaidStoreNoAds() {
        BillingTestHook.reset()
        PremiumState.isPremium.value = false
        AdsService.appOpenAd = null
        AdsService.saveInterstitial = null
        AdsService.removeInterstitial = null
        AdsService.enhanceRewardAd = null
        AdsService.appOpenShowing = false
        AdsService.interstitialShowing = false
        AdsService.rewardShowing = false
        ShadowLog.clear()
    }

    @After
    fun backToUnpaidWithoutAds() {
        BillingTestHook.reset()
        PremiumState.isPremium.value = false
        // Ad slots are static: leave none loaded for the tests that follow.
        AdsService.appOpenAd = null
        AdsService.saveInterstitial = null
        AdsService.enhanceRewardAd = null
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until condition holds (billing answers come back through other threads). */
    fun waitFor(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    fun <T : Activity> layout(activity: T): T {
        val root = activity.window.decorView
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, 1080, 1920)
        idle()
        return activity
    }

    fun Activity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity

    /** The analytics events name logged so far, with their parameters (the Firebase Analytics stand-in logs them). */
    fun logged(name: String): List<String> = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        .filter { it.startsWith("event $name ") }
}

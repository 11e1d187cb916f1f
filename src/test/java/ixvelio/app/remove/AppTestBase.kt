package ixvelio.app.remove

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.slider.Slider
import ixvelio.app.remove.repository.AdsService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import premium.PremiumState
import java.io.File
import java.time.Duration
import kotlin.math.abs

/**
 * What every screen test shares: a free user with no full-screen ad loaded, the paused main looper
 * and the waits on work of real threads, layout, and the pictures and checks the tests use.
 * The area bases (home, premium, and through [AiServerTestBase] the screens calling the AI server)
 * add only what is their own; screen qualifiers stay on them.
 *
 * clockStepMillis: how far idle() moves the main looper's clock on (0: it runs only what is due now).
 * waitMillis: how long waitFor waits when the test names no time.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTestBase(private val clockStepMillis: Long = 0, private val waitMillis: Long = 20_000) {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The app's own preferences (tutorials seen, saved counts). */
    val prefs: SharedPreferences get() = app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)

    @Before
    fun freeUserWithoutAds() {
        PremiumState.isPremium.value = false
        noAdLoaded()
        ShadowLog.clear()
    }

    @After
    fun backToFreeWithoutAds() {
        PremiumState.isPremium.value = false
        // Ad slots are static: leave none loaded for the tests that follow.
        noAdLoaded()
    }

    /** Every full-screen ad slot empty and none showing. */
    private fun noAdLoaded() {
        AdsService.appOpenAd = null
        AdsService.appOpenInterstitial = null
        AdsService.saveInterstitial = null
        AdsService.removeInterstitial = null
        AdsService.removeBgInterstitial = null
        AdsService.enhanceInterstitial = null
        AdsService.restorationInterstitial = null
        AdsService.restyleInterstitial = null
        AdsService.animeInterstitial = null
        AdsService.skyWizardInterstitial = null
        AdsService.defaultRewardAd = null
        AdsService.removeBgRewardAd = null
        AdsService.enhanceRewardAd = null
        AdsService.restorationRewardAd = null
        AdsService.maxFreeRewardAd = null
        AdsService.animeRewardAd = null
        AdsService.skyWizardRewardAd = null
        AdsService.appOpenShowing = false
        AdsService.interstitialShowing = false
        AdsService.rewardShowing = false
    }

    fun idle() = if (clockStepMillis == 0L) shadowOf(Looper.getMainLooper()).idle() else idleFor(clockStepMillis)

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until condition holds (work on Dispatchers.IO and billing answers run on real threads). */
    open fun waitFor(what: String, timeoutMs: Long = waitMillis, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Lays the screen out on a width x height display (lists create their cells then). */
    fun <T : Activity> layout(activity: T, width: Int = 1080, height: Int = 1920): T {
        val root = activity.window.decorView
        root.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, width, height)
        idle()
        return activity
    }

    fun Activity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity

    /** The dialog of type T the screen shows, if any. */
    inline fun <reified T : DialogFragment> FragmentActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isAdded && it.dialog?.isShowing == true }

    /** A touch on the view at (x, y), its middle unless given. */
    fun touch(view: View, action: Int, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        val event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
        idle()
    }

    /** A drag on the slider to fraction of its track, released there. */
    fun drag(slider: Slider, fraction: Float) {
        val y = slider.height / 2f
        val pad = slider.trackSidePadding
        val x = pad + (slider.width - 2 * pad) * fraction
        val down = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to x - 10, MotionEvent.ACTION_MOVE to x, MotionEvent.ACTION_UP to x)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at, y, 0)
            slider.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    /** The analytics events name logged so far, with their parameters (the Firebase Analytics stand-in logs them). */
    fun logged(name: String): List<String> = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        .filter { it.startsWith("event $name ") }

    /** A width x height picture of ground with boxes drawn over it in order (each box: its rectangle and colour). */
    fun picture(width: Int, height: Int, ground: Int, vararg boxes: Pair<Rect, Int>): Bitmap {
        val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        picture.eraseColor(ground)
        val canvas = Canvas(picture)
        val paint = Paint()
        for ((box, colour) in boxes) canvas.drawRect(box, paint.apply { color = colour })
        return picture
    }

    fun decode(bytes: ByteArray): Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)!!

    /** The image in the file at path (read as bytes: Robolectric can't decode from a file descriptor on Java 17). */
    fun decode(path: String): Bitmap = decode(File(path).readBytes())

    fun assertColor(expected: Int, actual: Int, tolerance: Int = 24) =
        assertTrue("expected ${Integer.toHexString(expected)} got ${Integer.toHexString(actual)}", near(expected, actual, tolerance))
}

/** Whether colour actual is within tolerance of expected in each of red, green and blue. */
fun near(expected: Int, actual: Int, tolerance: Int = 24) =
    abs(Color.red(expected) - Color.red(actual)) <= tolerance &&
        abs(Color.green(expected) - Color.green(actual)) <= tolerance &&
        abs(Color.blue(expected) - Color.blue(actual)) <= tolerance

/*
 * Tests what happens once the enhance screen has a result. save taps Save and waits for the saved
 * popup, which savedPopupShown finds by its fragment tag. The tests check the saved gallery image
 * and its pixels, the ad events logged around the save, and the unsaved-changes flag. They also
 * check how the screen reacts to an ad closed early, to each result the premium screen returns,
 * and to failed or refused enhances. Back must ask for confirmation only while the result is
 * unsaved.
 */
package ixvelio.app.remove.enhance

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.remove.base.BaseActivity
import app.remove.dialog.ConfirmDialog
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import android.graphics.Color
import ixvelio.app.remove.repository.AdsService
import kotlin.math.abs
import org.robolectric.Shadows.shadowOf

/** Save behind the ad, Unlock Pro, Retry and Back. */
class EnhanceSaveTest : EnhanceTestBase() {

    /**
     * This reads the base class's screen property, not a local copy.
     */
    private fun savedPopupShown() = screen.supportFragmentManager.findFragmentByTag(BaseActivity.SAVED_POPUP_TAG) != null

    private fun save() {
        screen.binding.tvSave.performClick()
        waitFor("the saved popup") { savedPopupShown() }
    }

    @Test
    fun saveShowsTheAdThenWritesTheResultToTheGalleryAndShowsTheSavedPopup() {
        val screen = open()
        screen.binding.tvSave.performClick()
        waitFor("the saved popup") { savedPopupShown() }
        // the interstitial before the save, and the one a free user sees once it is saved
        assertEquals(2, logged("ADS_OPEN").count { "on_click_save" in it })
        val saved = savedImages().single()
        assertEquals(2 * W to 2 * H, saved.width to saved.height)
        // The save also increments the enhance save count in preferences.
        assertEquals(1, prefs.getInt("SAVED_ENHANCE_IMAGE_COUNT", 0))
        // A completed save clears the unsaved-changes flag, and this is what lets Back leave
        // without asking.
        assertFalse(screen.viewModel.hasUnsavedChanges)
    }

    @Test
    fun aSaveAdClosedEarlySavesNothingAndAsksToWatchItToTheEnd() {
        // Serving this config makes saving use a rewarded ad, so the ClosedEarly instance in the
        // slot is the ad that gets shown.
        serve("ENHANCE_IMAGE_CONFIG" to """{"enhancing_ad_type":"inter","saving_ad_type":"reward"}""")
        AdsService.defaultRewardAd = ClosedEarly()
        val screen = open()
        screen.binding.tvSave.performClick()
        idle()
        idle()
        // showsText searches the window's view tree for the not-watched message.
        assertTrue(showsText(screen.window.decorView, screen.getString(R.string.toast_not_watch_ads)))
        // The pause gives any save that was started time to finish, so the empty gallery shows
        // that none happened.
        Thread.sleep(300)
        idle()
        assertTrue(savedImages().isEmpty())
        assertTrue(screen.viewModel.hasUnsavedChanges)
    }

    @Test
    fun theSavedImageHasTheChosenModelOfTheFace() {
        val screen = open()
        screen.binding.tvResult1.performClick()
        waitFor("the result with model 1") { screen.viewModel.resultFlow.value != screen.viewModel.resultImageUrl }
        val shown = decode(screen.viewModel.resultFlow.value!!)
        save()
        val saved = savedImages().single()
        val (x, y, w, h) = screen.viewModel.additionalFaces.single().box!!
        // Two pixels are checked: the face box centre doubled into result coordinates, and the
        // corner at (10, 10).
        for ((px, py) in listOf((x + w / 2) * 2 to (y + h / 2) * 2, 10 to 10)) {
            val a = shown.getPixel(px, py)
            val b = saved.getPixel(px, py)
            // The channel getters are applied to both pixels, allowing up to 16 per channel
            // between the shown image and the saved one.
            assertTrue(listOf(Color::red, Color::green, Color::blue).all { abs(it(a) - it(b)) <= 16 })
        }
    }

    @Test
    fun unlockProOpensThePremiumScreenAndEnhancesAgainOnlyWhenItReturnsOk() {
        val screen = open()
        // Taps Unlock Pro and returns the intent of the activity started for a result.
        fun unlockPro(): android.content.Intent {
            screen.binding.tvUnlockPro.performClick()
            idle()
            return shadowOf(screen).nextStartedActivityForResult!!.intent
        }
        val premium = unlockPro()
        assertEquals(PremiumPlanActivity::class.java.name, premium.component!!.className)
        assertEquals("select_enhance_quality", premium.getStringExtra("source"))

        // A cancelled premium result must not trigger another enhance, so the count stays at one
        // after the pause.
        shadowOf(screen).receiveResult(premium, Activity.RESULT_CANCELED, null)
        Thread.sleep(300)
        idle()
        assertEquals(1, enhanceRequests().size)

        shadowOf(screen).receiveResult(unlockPro(), Activity.RESULT_OK, null)
        // RESULT_OK leads to a second enhance request.
        waitFor("the second enhance") { enhanceRequests().size == 2 }
        waitForResult(screen)
        assertEquals(2 * W, decode(screen.viewModel.resultImageUrl!!).width)
    }

    @Test
    fun retryEnhancesAgainAfterTheServerFailed() {
        // The server is stopped before launch, so the first enhance fails.
        server.AiServer.stop()
        val screen = launch()
        waitFor("the error and Retry") { screen.binding.btnRetry.visibility == View.VISIBLE }
        assertTrue(screen.supportFragmentManager.findFragmentByTag(BaseActivity.ERROR_TAG) != null)
        assertNull(screen.viewModel.resultImageUrl)

        restartServer()
        screen.binding.btnRetry.performClick()
        waitForResult(screen)
        assertEquals(View.GONE, screen.binding.btnRetry.visibility)
        assertEquals(2 * W, decode(screen.viewModel.resultImageUrl!!).width)
    }

    @Test
    fun anErrorTextInTheServersAnswerShowsInThePopupAndRetryEnhancesAgain() {
        // Only the next enhance is refused, so Retry succeeds without restarting the server.
        server.AiServer.refuseNextEnhance("This photo can't be enhanced")
        val screen = launch()
        waitFor("the error and Retry") { screen.binding.btnRetry.visibility == View.VISIBLE }
        waitFor("the popup") { screen.supportFragmentManager.findFragmentByTag(BaseActivity.ERROR_TAG)?.view != null }
        val popup = screen.supportFragmentManager.findFragmentByTag(BaseActivity.ERROR_TAG)!!
        assertEquals("This photo can't be enhanced", popup.requireView().findViewById<TextView>(R.id.tvContent)!!.text.toString())
        assertNull(screen.viewModel.resultImageUrl)

        screen.binding.btnRetry.performClick()
        waitForResult(screen)
        assertEquals(2 * W, decode(screen.viewModel.resultImageUrl!!).width)
    }

    @Test
    fun backAsksWhileTheResultIsUnsavedAndNotOnceSaved() {
        val screen = open()
        screen.binding.imgBack.performClick()
        idle()
        val confirm = screen.supportFragmentManager.findFragmentByTag(BaseActivity.CONFIRM_TAG) as ConfirmDialog
        // Cancel in the confirm dialog keeps the screen open.
        confirm.requireView().findViewById<View>(R.id.vCancel)!!.performClick()
        idle()
        assertFalse(screen.isFinishing)

        save()
        screen.binding.imgBack.performClick()
        idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun confirmingBackLeavesTheUnsavedResult() {
        val screen = open()
        screen.binding.imgBack.performClick()
        idle()
        val confirm = screen.supportFragmentManager.findFragmentByTag(BaseActivity.CONFIRM_TAG) as ConfirmDialog
        confirm.requireView().findViewById<View>(R.id.vConfirm)!!.performClick()
        // isFinishing is checked without idling, so the confirm click finishes the screen
        // directly.
        assertTrue(screen.isFinishing)
    }
}

/*
 * Runs the restyle screen on a 120x80 photo, red on the left half and white on the right. The
 * server lists styles and renders "Noir" as dark grey and white. openRestyle sets the lateinit
 * screen, and every helper uses it afterwards. The style list is a recycler, so helpers lay the
 * screen out and scroll it before reading the cards it has created. Tests then pick a style and
 * wait for the rendered bitmap. They check the result through the save tier dialog, ads logged to
 * ShadowLog, premium redirects and saved-count preferences.
 */
package ixvelio.app.remove.restyle

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.remove.base.BaseActivity
import app.remove.dialog.DownloadSelectionDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.restore.FeatureTestBase
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView
import ixvelio.app.remove.screen.restyle.RestyleActivity
import app.remove.dialog.ConfirmDialog
import app.util.PrefsUtil
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import server.AiServer

/**
 * Restyle, from the screen the picker opens on a red and white photo, against the stand-in server
 * (whose "Noir" style turns the photo into stretched grey: red becomes dark grey, white stays white).
 */
class RestyleTest : FeatureTestBase() {

    private lateinit var screen: RestyleActivity

    /**
     * Left half (x < 60) red, right half white; x = 20 and x = 100 sample the two halves.
     */
    private val photo: Bitmap get() = halves(120, 80, Color.RED, Color.WHITE)

    private fun openRestyle(): RestyleActivity {
        pick(photo)
        screen = open(RestyleActivity::class.java)
        return screen
    }

    /** The style cards the list shows now. */
    private fun cards(): List<AnimeEffectItemView> {
        // The list creates its card views only when laid out, so each call lays it out first.
        layout(screen)
        val list = screen.binding.listView
        // Only style cards are kept from the list's children.
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<AnimeEffectItemView>()
    }

    private fun AnimeEffectItemView.name() = binding.textView.text.toString()

    /** The names of the styles listed, scrolling through the list. */
    private fun styleNames(): List<String> = (0 until screen.binding.listView.adapter!!.itemCount).map { position ->
        screen.binding.listView.scrollToPosition(position)
        cards().map { it.name() }
    }.flatten().distinct()

    private fun card(name: String): AnimeEffectItemView {
        // The position comes from the full name list, so the card is scrolled into view before it
        // is looked up among the laid-out children.
        val position = styleNames().indexOf(name)
        screen.binding.listView.scrollToPosition(position)
        return cards().single { it.name() == name }
    }

    /**
     * Null while the view holds no bitmap drawable, which the waits below treat as not ready.
     */
    private fun shown(): Bitmap? = (screen.binding.vSnapPad.drawable as? BitmapDrawable)?.bitmap

    private fun restyleWithNoir() {
        waitFor("the styles from the server") { cards().isNotEmpty() }
        card("Noir").click()
        waitForNoir()
    }

    /**
     * The tier dialog is found under this tag, not under its class name.
     */
    private fun tiers() = screen.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment") as DownloadSelectionDialogFragment

    private fun waitForNoir() {
        waitFor("the restyled photo") {
            val state = screen.viewModel.uiState.value
            // The left half starts red (255), so its red channel dropping below 100 shows the
            // restyled bitmap is on screen.
            state.resultPath.isNotEmpty() && !state.isLoading && shown()?.getPixel(20, 40)?.let { Color.red(it) < 100 } == true
        }
    }

    private fun assertNoir(image: Bitmap) {
        assertEquals(120, image.width)
        assertEquals(80, image.height)
        // Noir turns the red half into this dark grey and leaves white unchanged.
        assertColor(Color.rgb(44, 44, 44), image.getPixel(20, 40))
        assertColor(Color.WHITE, image.getPixel(100, 40))
    }

    @Test
    fun aChosenStyleRestylesThePhotoAndSaveWritesItToTheGalleryAfterTheAd() {
        openRestyle()
        waitFor("the styles from the server") { cards().isNotEmpty() }
        assertEquals(listOf("Watercolor", "Sketch", "Sepia", "Vintage", "Noir", "Pop art"), styleNames())
        assertTrue(AiServer.requests().contains("GET assets/restyle/styles.json"))
        restyleWithNoir()
        assertTrue(AiServer.requests().contains("POST api/v1/restyle"))
        assertNoir(shown()!!)
        assertTrue(card("Noir").isSelected)
        // Restyling shows one interstitial. An ON_SAVE interstitial is loaded next, and the log is
        // cleared so the count below sees only the save's ad.
        assertEquals("the restyle's interstitial", 1, logged("ADS_OPEN").count { "INTERSTITIAL_ADS" in it })
        AdsService.loadInterstitialAd(null, AdsService.AdsPosition.ON_SAVE)
        idle()
        ShadowLog.clear()

        // Tapping the title opens the tier dialog, and the pro tier saves here after the ad.
        screen.binding.titleText.click()
        tiers().requireView().findViewById<View>(R.id.vPro)!!.performClick()
        waitFor("the saved popup") { screen.has(BaseActivity.SAVED_POPUP_TAG) }
        assertNoir(savedImages().single())
        // The save count is kept in the "snap_edit" preferences.
        assertEquals(1, app.getSharedPreferences("snap_edit", 0).getInt("SAVED_RESTYLE_IMAGE_COUNT", 0))
        assertEquals(1, logged("ADS_OPEN").count { "on_click_save" in it })
    }

    @Test
    fun aProStyleSendsAFreeUserToThePremiumPlans() {
        openRestyle()
        waitFor("the styles from the server") { cards().isNotEmpty() }
        // Vintage is a pro style, so a free user is sent to the plans, with no restyle request and
        // no loading started.
        card("Vintage").click()
        val next = screen.nextStarted()!!
        assertEquals(PremiumPlanActivity::class.java.name, next.component!!.className)
        assertEquals("select_restyle_style", next.getStringExtra("source"))
        assertFalse(screen.viewModel.uiState.value.isLoading)
        assertFalse(AiServer.requests().contains("POST api/v1/restyle"))
    }

    @Test
    fun holdingCompareShowsTheOriginalUntilReleased() {
        openRestyle()
        restyleWithNoir()
        val compare = screen.binding.btnCompare
        assertEquals(View.VISIBLE, compare.visibility)
        // Sends a single touch event at (10, 10) straight to the compare button.
        fun touch(action: Int) {
            val now = SystemClock.uptimeMillis()
            val event = MotionEvent.obtain(now, now, action, 10f, 10f, 0)
            compare.dispatchTouchEvent(event)
            event.recycle()
        }
        touch(MotionEvent.ACTION_DOWN)
        // While held, the view shows the original: strong red with little green at x = 20.
        waitFor("the original") { shown()?.getPixel(20, 40)?.let { Color.red(it) > 200 && Color.green(it) < 50 } == true }
        touch(MotionEvent.ACTION_UP)
        waitFor("the result again") { shown()?.getPixel(20, 40)?.let { Color.red(it) < 100 } == true }
    }

    @Test
    fun aFailedRestyleShowsTheErrorAndTheStyleCanBeTriedAgain() {
        openRestyle()
        waitFor("the styles from the server") { cards().isNotEmpty() }
        // The styles are already loaded, so only the restyle request fails.
        AiServer.stop()
        card("Noir").click()
        waitFor("the error") { screen.has(BaseActivity.ERROR_TAG) && !screen.viewModel.uiState.value.isLoading }
        // After the error, the block view and compare button are hidden and the title, which opens
        // saving, is disabled.
        assertEquals(View.GONE, screen.binding.blockView.visibility)
        assertEquals(View.GONE, screen.binding.btnCompare.visibility)
        assertFalse(screen.binding.titleText.isEnabled)

        restartServer()
        // Clicking the same card again is the retry.
        card("Noir").click()
        waitForNoir()
        assertNoir(shown()!!)
    }

    @Test
    fun theFreeTierOffersPremiumAndPastTheFreeSavesAWatchedAdSaves() {
        openRestyle()
        restyleWithNoir()
        screen.binding.titleText.click()
        // Under the free limit, the free tier sends the user to the plans and saves nothing.
        tiers().requireView().findViewById<View>(R.id.vFree)!!.performClick()
        idle()
        assertEquals(PremiumPlanActivity::class.java.name, screen.nextStarted()!!.component!!.className)
        assertTrue(savedImages().isEmpty())

        // At the free save limit, with a reward ad loaded, the title shows a confirm prompt
        // instead. Nothing is saved until the prompt is confirmed.
        PrefsUtil.setSavedImageCount(BaseActivity.FREE_SAVED_IMAGES)
        AdsService.loadRewardAd(AdsService.AdsPosition.MAX_FREE_REWARD_ADS, null)
        idle()
        screen.binding.titleText.click()
        val prompt = screen.supportFragmentManager.findFragmentByTag(BaseActivity.CONFIRM_TAG) as ConfirmDialog
        assertTrue(savedImages().isEmpty())
        prompt.requireView().findViewById<View>(R.id.vConfirm)!!.performClick()
        waitFor("the saved popup") { screen.has(BaseActivity.SAVED_POPUP_TAG) }
        assertNoir(savedImages().single())
        // The watched ad's save still counts, so the count goes one past the free limit.
        assertEquals(BaseActivity.FREE_SAVED_IMAGES + 1, PrefsUtil.getSavedImageCount())
    }
}

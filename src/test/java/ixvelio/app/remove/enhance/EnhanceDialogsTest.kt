/*
 * Tests two confirm dialogs on the enhance screen. With the enhancing ad set to rewarded and the
 * slot holding ClosedEarly, the screen asks the user to watch again or leave. The primary button,
 * pressed after a real reward ad has been loaded, closes the dialog, while the secondary button
 * finishes the screen. An image with no faces brings its own dialog, greys every model option, and
 * keeps the plain result when a model is tapped.
 */
package ixvelio.app.remove.enhance

import android.widget.TextView
import androidx.core.content.ContextCompat
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The "must watch ad" and "no faces" dialogs. */
class EnhanceDialogsTest : EnhanceTestBase() {

    /**
     * Reads the dialog's content text, which the assertions compare with string resources.
     */
    private fun message(dialog: app.remove.dialog.ConfirmDialogFragment) =
        dialog.requireView().findViewById<TextView>(R.id.tvContent)!!.text.toString()

    @Test
    fun anEnhancingAdClosedEarlyAsksToWatchAgainOrLeave() {
        serve("ENHANCE_IMAGE_CONFIG" to """{"enhancing_ad_type":"reward","saving_ad_type":"inter"}""")
        // The ClosedEarly instance is placed in the slot before launch, so the first enhance ad
        // leads to the must-watch dialog.
        AdsService.enhanceRewardAd = ClosedEarly()
        val screen = launch()
        waitFor("the must-watch-ad dialog") { confirmShown() != null }
        val dialog = confirmShown()!!
        assertEquals(screen.getString(R.string.popup_error_must_watch_ad), message(dialog))
        assertFalse(dialog.isCancelable)

        // Watch again: this time the ad is watched to the end
        AdsService.loadRewardAd(AdsService.AdsPosition.ENHANCING, null)
        idle()
        dialog.requireView().findViewById<TextView>(R.id.vPrimary)!!.performClick()
        idle()
        assertNull(confirmShown())
        assertFalse(screen.isFinishing)

        // closed early again, then Cancel: the screen closes
        AdsService.enhanceRewardAd = ClosedEarly()
        screen.showEnhanceAd()
        waitFor("the dialog again") { confirmShown() != null }
        confirmShown()!!.requireView().findViewById<TextView>(R.id.vSecondary)!!.performClick()
        idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anImageWithoutFacesSaysSoAndGreysTheModels() {
        val screen = launch(landscape())
        waitFor("the no-faces dialog") { confirmShown() != null }
        val dialog = confirmShown()!!
        assertEquals(screen.getString(R.string.popup_no_detected_faces_body), message(dialog))
        val grey = ContextCompat.getColor(screen, R.color.ink400)
        assertTrue(screen.optionViews.all { it.currentTextColor == grey })
        dialog.requireView().findViewById<TextView>(R.id.vSecondary)!!.performClick()
        idle()
        assertNull(confirmShown())
        waitForResult(screen)
        // The enhance still completes at twice the width even though no face was found.
        assertEquals(2 * W, decode(screen.viewModel.resultImageUrl!!).width)
        // with no face there is no model to choose
        screen.binding.tvResult2.performClick()
        idle()
        // The model button stays enabled and the shown result still equals the plain one, so
        // tapping it changed nothing.
        assertTrue(screen.binding.tvResult2.isEnabled)
        assertEquals(screen.viewModel.resultImageUrl, screen.viewModel.resultFlow.value)
    }
}

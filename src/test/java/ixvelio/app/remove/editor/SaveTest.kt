/*
 * Tests the save quality sheet after an edit. editedPhotoWithTheSheetOpen opens the editor on the
 * four-times image, lassos and removes the blue box in full-size coordinates, taps Save, and
 * checks that all three tiers are offered with descriptions. Each test then picks one tier.
 * Standard saves after an interstitial at half size, high requests the large image after a
 * rewarded ad, and best opens the premium screen without saving. savedImage decodes the single
 * gallery entry, and assertSavedTheEditedPhoto compares it with the 600 x 400 layout scaled up.
 */
package ixvelio.app.remove.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import server.AiServer

/** Save as a free user, on a 2400 x 1600 photo (large enough for all three tiers) with its blue box removed. */
class SaveTest : EditorTestBase() {

    private fun editedPhotoWithTheSheetOpen(): RemoveObjectActivity {
        tutorialsSeen()
        val editor = openEditor(makeImage(4)).get()
        // These are the other tests' lasso coordinates times 4, so 270,130 to 570,270 becomes
        // 1080,520 to 2280,1080.
        editor.lasso(1080f, 520f, 2280f, 1080f)
        remove(editor)
        assertTrue(editor.binding.tvSave.isEnabled)
        editor.binding.tvSave.performClick()
        idle()
        val sheet = editor.qualitySheet!!
        assertEquals(View.VISIBLE, sheet.getBinding().vStandardQuality.visibility)
        assertTrue(sheet.getBinding().textHighQuality.isEnabled && sheet.getBinding().textBestQuality.isEnabled)
        for (id in listOf(R.id.textDescriptionStandard, R.id.textDescriptionHigh, R.id.textDescriptionBest))
            assertTrue(sheet.requireView().findViewById<TextView>(id)!!.text.isNotBlank())
        return editor
    }

    private fun savedImage(): Bitmap {
        // single() fails if the save wrote no image or more than one.
        val bytes = gallery.values.single().toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** The saved photo at scale (4: its full 2400 x 1600). */
    private fun assertSavedTheEditedPhoto(scale: Int = 4) {
        val saved = savedImage()
        // The size is compared as a Pair so that one failure message shows both sides. At scale 2
        // the expected size is 1200 x 800.
        assertEquals(600 * scale to 400 * scale, saved.width to saved.height)
        assertTrue(saved.near(420 * scale, 200 * scale, GROUND)) // the blue box is gone
        // The pixel is looked up in the base-size source at unscaled coordinates, with a wider
        // tolerance of 12.
        assertTrue(saved.near(360 * scale, 335 * scale, makeImage().getPixel(360, 335), 12)) // the green box stays
    }

    @Test
    fun standardSavesAfterAnInterstitialAtTheStandardSizeAndShowsTheSavedPopup() {
        val editor = editedPhotoWithTheSheetOpen()
        val interstitial = AdsService.saveInterstitial!!
        editor.qualitySheet!!.getBinding().vStandardQuality.performClick()
        waitFor("the saved popup") { editor.savedPopup != null }
        // The captured ad has a callback set, while the slot now holds a different ad object.
        assertNotNull(interstitial.fullScreenContentCallback) // shown before the save
        assertNotSame(interstitial, AdsService.saveInterstitial)
        assertSavedTheEditedPhoto(2) // standard_dimension 1200: 1200 x 800
        // Standard works from the editor's own image, so no large-image request is made.
        assertFalse(AiServer.requests().contains("POST api/v6/save_large_image"))
        assertFalse(editor.binding.tvSave.isEnabled)
        // counted for the picker's suggestions and the app's saved images
        val prefs = app.getSharedPreferences("snap_edit", 0)
        assertEquals(1 to 1, prefs.getInt("SAVED_REMOVE_IMAGE_COUNT", 0) to prefs.getInt("SAVED_IMAGE_COUNT", 0))
    }

    @Test
    fun highSavesTheLargeImageAfterARewardedAd() {
        val editor = editedPhotoWithTheSheetOpen()
        val reward = AdsService.defaultRewardAd!!
        editor.qualitySheet!!.getBinding().vHighQuality.performClick()
        waitFor("the saved popup") { editor.savedPopup != null }
        assertNotNull(reward.fullScreenContentCallback)
        assertTrue(AiServer.requests().contains("POST api/v6/save_large_image"))
        assertSavedTheEditedPhoto()
    }

    @Test
    fun bestOpensThePremiumScreenForAFreeUser() {
        val editor = editedPhotoWithTheSheetOpen()
        editor.qualitySheet!!.getBinding().vBestQuality.performClick()
        idle()
        val next = shadowOf(editor).nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, next.component!!.className)
        assertEquals("select_tier_popup", next.getStringExtra("source"))
        // An empty gallery and no saved popup mean that nothing was saved.
        assertTrue(gallery.isEmpty())
        assertNull(editor.savedPopup)
    }
}

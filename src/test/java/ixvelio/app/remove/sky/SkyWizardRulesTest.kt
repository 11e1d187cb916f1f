/*
 * Checks the sky editor's less visible rules against AiServer: how the saved photo blends the
 * tinted photo with the new sky, the size cap a remote-config value puts on a save, which steps
 * keep or drop slider and redo state, when the sky interstitial is shown, and what a stopped
 * server does to detection, sky download and saving. Each test opens the screen through the
 * SkyTestBase helpers and waits on the view model's uiState before asserting. The private overlay
 * and mix helpers recompute the expected pixels from the photo colours and the slider strengths.
 */
package ixvelio.app.remove.sky

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import app.remove.base.BaseActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import ixvelio.app.remove.repository.AdsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Test
import server.AiServer

/** The rules and error paths the sky jobs rest on. */
class SkyWizardRulesTest : SkyTestBase() {

    @Test
    fun theSavedPhotoTakesTheSkyStrengthAndTheHorizonColour() {
        open()
        tapSky("Clear sky")
        // The tint is read from the state further down, so the test waits until averageColor has
        // been set before using it.
        waitFor("the horizon colour") { activity.viewModel.uiState.value.averageColor != null }
        // btnRefresh opens the slider panel, as the filter-button test in SkyWizardTest shows; the
        // sliders are dragged only after that.
        activity.binding.btnRefresh.performClick()
        idle()
        // 0.4 of the slider becomes a sky strength of 40, which the expected pixel below uses as
        // alpha 102 (0.4 × 255).
        drag(activity.binding.sliderSky, 0.4f)
        // 0.5 of the filter slider becomes a tint strength of 50, used below as alpha 127 (0.5 ×
        // 255 = 127.5, truncated).
        drag(activity.binding.sliderFilter, 0.5f)
        val shown = (skyLayer.drawable as BitmapDrawable).bitmap
        // The served picture is scaled to the size the sky layer shows, so skyPixelAt crops the
        // same centre part of it that lands on the photo.
        val picture = Bitmap.createScaledBitmap(skyPicture(activity.viewModel.uiState.value.selectedItemId!!), shown.width, shown.height, true)
        val tint = activity.viewModel.uiState.value.averageColor!!
        activity.binding.save.performClick()
        waitFor("the saved popup") { savedPopupShown() }

        val saved = savedImages().single()
        // the whole photo is tinted (overlay) with the sky's colour at half strength
        assertColor(overlay(tint, 127, GROUND), saved.getPixel(GROUND_X, GROUND_Y))
        // The house point (100, 60) lies above the horizon at y 80, yet it is tinted like the
        // ground and not replaced by sky, because the mask keeps it.
        assertColor(overlay(tint, 127, Color.RED), saved.getPixel(HOUSE_X, HOUSE_Y))
        // the new sky lies at 40% over the tinted old sky
        assertColor(mix(skyPixelAt(picture, SKY_X, SKY_Y), overlay(tint, 127, SKY), 102), saved.getPixel(SKY_X, SKY_Y))
    }

    @Test
    fun aFreeUsersSaveIsCutToTheFreeDimension() {
        val config = FirebaseRemoteConfig.getInstance()
        // Adds a SKY_WIZARD_CONFIG default whose free_dimension is 100, so the expected size below
        // comes from this value.
        config.setDefaultsAsync(config.getAll() + ("SKY_WIZARD_CONFIG" to """{"free_dimension":100,"premium_dimension":2048}"""))
        config.fetchAndActivate()
        try {
            open()
            tapSky(skyNames().first()!!)
            activity.binding.save.performClick()
            waitFor("the saved popup") { savedPopupShown() }
            val saved = savedImages().single()
            // The width is capped at 100 and the aspect ratio kept: 100 × 160 / 200 gives a height
            // of 80.
            assertEquals(100 to 100 * H / W, saved.width to saved.height)
        } finally {
            // getInstance gives one shared config, so the usual defaults are restored in finally
            // even when an assertion fails, and later tests do not inherit the cap.
            config.setDefaultsAsync(ixvelio.app.remove.R.xml.remote_config_defaults)
            config.fetchAndActivate()
        }
    }

    @Test
    fun touchingThePhotoToZoomKeepsTheSkyStrength() {
        open()
        tapSky("Clear sky")
        activity.binding.btnRefresh.performClick()
        idle()
        drag(activity.binding.sliderSky, 0.3f)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            // A full down, move, up gesture on the editor; the strength set before it must come
            // through unchanged.
            touch(activity.binding.editorView, action)
        }
        assertEquals(30f, activity.viewModel.uiState.value.skyAlpha)
        assertEquals(30f, activity.binding.sliderSky.value)
        // The layer's alpha is the slider value as a fraction: 30 / 100 = 0.3.
        assertEquals(0.3f, skyLayer.alpha, 0.001f)
    }

    @Test
    fun undoThenANewSkyDropsTheRedo() {
        open()
        tapSky("Clear sky")
        tapSky("Cloudy sky")
        activity.binding.undo.performClick()
        waitFor("the clear sky back") { activity.binding.redo.isEnabled }
        // Tab 2 is Night, the third of the Day, Sunset and Night tabs.
        activity.binding.tabLayout.getTabAt(2)!!.select()
        waitFor("the night skies") { skyNames() == listOf("Starry night") }
        tapSky("Starry night")
        assertFalse(activity.binding.redo.isEnabled)
        activity.binding.undo.performClick()
        // After the undo the current sky was Clear sky, so Starry night follows it and one undo
        // lands back on the clear sky's file rather than on the cloudy one.
        waitFor("the clear sky again") { activity.binding.editorView.imagePath!!.endsWith("sky_blue.jpg") }
    }

    @Test
    fun everyThirdNewSkyAndEachSaveShowTheSkyInterstitial() {
        open()
        var shows = 0
        // Each call makes a new ad whose show adds to the shows count before doing the usual work.
        fun ad() = object : InterstitialAd("sky") {
            override fun show(activity: Activity) {
                shows++
                super.show(activity)
            }
        }
        AdsService.skyWizardInterstitial = ad()
        tapSky("Clear sky")
        tapSky("Cloudy sky")
        // Two new skies are not enough for an ad.
        assertEquals(0, shows)
        activity.binding.tabLayout.getTabAt(1)!!.select()
        waitFor("the sunset skies") { skyNames().contains("Dawn") }
        tapSky("Dawn")
        // The third new sky is the one that shows it.
        waitFor("the ad") { shows == 1 }

        // A new instance is set before the save, and the save must show it, bringing the count to
        // 2.
        AdsService.skyWizardInterstitial = ad()
        activity.binding.save.performClick()
        waitFor("the saved popup") { savedPopupShown() }
        assertEquals(2, shows)
    }

    @Test
    fun aFailedDetectionIsTriedAgainOnceTheServerAnswers() {
        // Stopped before launch, so the sky detection request made on opening fails.
        AiServer.stop()
        launch()
        waitFor("the retry button") { activity.binding.btnRetry.visibility == View.VISIBLE }
        // No tabs: the skies are not listed while detection has failed.
        assertEquals(0, activity.binding.tabLayout.tabCount)

        restartServer()
        // The server is back and retry is never pressed, yet the mask and all three tabs arrive.
        waitFor("the sky mask and the skies") {
            activity.viewModel.uiState.value.maskBitmap != null && activity.binding.tabLayout.tabCount == 3
        }
        waitFor("the retry button gone") { activity.binding.btnRetry.visibility == View.GONE }
        assertEquals(View.GONE, activity.binding.blockView.visibility)
    }

    @Test
    fun aSkyThatCannotBeDownloadedIsNotSaved() {
        open()
        // Stopped after open, so the skies are listed but the picture of the tapped sky cannot be
        // fetched.
        AiServer.stop()
        val (cell, _) = skyCells().first()
        cell.performClick()
        waitFor("the failed download") {
            activity.viewModel.uiState.value.selectedItemId != null && !activity.viewModel.isLoading.value
        }
        // No picture reached the sky layer.
        assertNull(skyLayer.drawable)
        activity.binding.save.performClick()
        // Saving with the failed sky shows the error popup instead of writing anything.
        waitFor("the error popup") { activity.supportFragmentManager.findFragmentByTag(BaseActivity.ERROR_TAG) != null }
        assertTrue(savedImages().isEmpty())
        assertFalse(savedPopupShown())
    }

    /** dst under src (at alpha of 255) in overlay mode, as Skia blends an opaque dst. */
    private fun overlay(src: Int, alpha: Int, dst: Int): Int {
        // a is the blend weight; with alpha 127 it is about 0.498.
        val a = alpha / 255f
        fun ch(s: Int, d: Int): Int {
            val sf = s / 255f
            val df = d / 255f
            // Overlay per channel: where dst is dark (at most half), the doubled product;
            // otherwise the doubled screen. The ground's green channel 175 gives df ≈ 0.686, so it
            // takes the screen branch.
            val o = if (2 * df <= 1) 2 * sf * df else 1 - 2 * (1 - sf) * (1 - df)
            // The overlay result is laid over dst at weight a and truncated to 0..255.
            return ((df * (1 - a) + a * o) * 255).toInt()
        }
        // Alpha is dropped: dst is taken as opaque, so the result is opaque too.
        return Color.rgb(ch(Color.red(src), Color.red(dst)), ch(Color.green(src), Color.green(dst)), ch(Color.blue(src), Color.blue(dst)))
    }

    /** src over dst at alpha of 255. */
    private fun mix(src: Int, dst: Int, alpha: Int): Int {
        val a = alpha / 255f
        // Linear blend per channel, truncated; alpha 102 gives src a weight of 0.4.
        fun ch(s: Int, d: Int) = (s * a + d * (1 - a)).toInt()
        return Color.rgb(ch(Color.red(src), Color.red(dst)), ch(Color.green(src), Color.green(dst)), ch(Color.blue(src), Color.blue(dst)))
    }
}

/*
 * Covers the sky editor's main jobs one test each: detection and sky categories from the server,
 * choosing a sky, the two strength sliders, holding preview, undo and redo, the slider panel
 * toggle, a new photo through the system picker and the splash, saving to the gallery, and
 * retrying a failed detection. Each test opens the screen with open or launch from SkyTestBase,
 * acts through the activity's binding and then waits on or reads the view model's uiState.
 * Expected pixels come from the photo layout in SkyTestBase and from sky pictures fetched directly
 * from the server by URL.
 */
package ixvelio.app.remove.sky

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import app.background.removal.BitmapHandler
import app.remove.base.BaseActivity
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AiServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** One test a job of the sky replacement screen. */
class SkyWizardTest : SkyTestBase() {

    @Test
    fun theSkyMaskAndTheSkiesComeFromTheServer() {
        open()
        // The server records its requests; both the mask request and the sky list request must
        // have been made.
        assertTrue(AiServer.requests().containsAll(listOf("POST api/sky/v1", "GET assets/skywizard/backgrounds.json")))
        val state = activity.viewModel.uiState.value
        // the mask keeps the ground and the house and leaves the sky to the new one
        val mask = state.maskBitmap!!
        assertEquals(W to H, mask.width to mask.height)
        // The mask is transparent where the new sky goes.
        assertEquals(0, Color.alpha(mask.getPixel(SKY_X, SKY_Y)))
        assertEquals(255, Color.alpha(mask.getPixel(GROUND_X, GROUND_Y)))
        // The house spans y 50 to 120, so (100, 60) is above the horizon at y 80. It must still be
        // opaque, showing that the mask follows the house's shape and not just the horizon line.
        assertEquals(255, Color.alpha(mask.getPixel(HOUSE_X, HOUSE_Y)))
        // The sky layer receives the mask held in the state.
        assertEquals(mask, skyLayer.maskBitmap)
        // The photo layer shows the photo at its full width of 200.
        assertEquals(W, (photoLayer.drawable as BitmapDrawable).bitmap.width)
        // the server's skies by category: a tab each, the first tab's skies listed
        val tabs = activity.binding.tabLayout
        // One tab per category from backgrounds.json, in the served order.
        assertEquals(listOf("Day", "Sunset", "Night"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("Clear sky", "Cloudy sky"), skyNames())
        // nothing chosen yet: no save, no retry
        assertFalse(activity.binding.save.isEnabled)
        assertEquals(View.GONE, activity.binding.btnRetry.visibility)
        assertEquals(View.GONE, activity.binding.blockView.visibility)
    }

    @Test
    fun aTabListsItsSkiesAndATappedSkyFillsTheSky() {
        open()
        // Tab 1 is Sunset; its skies replace the listed ones.
        activity.binding.tabLayout.getTabAt(1)!!.select()
        waitFor("the sunset skies") { skyNames() == listOf("Sunset", "Dawn") }
        tapSky("Dawn")
        val url = activity.viewModel.uiState.value.selectedItemId!!
        // selectedItemId is the sky's URL, which tapSky also matches against the editor's
        // imagePath.
        assertTrue(url.endsWith("sky_dawn.jpg"))
        // the served picture, fitted to the screen
        val shown = (skyLayer.drawable as BitmapDrawable).bitmap
        val picture = skyPicture(url)
        // The shown bitmap may differ in size from the served one, but fitting keeps the aspect
        // ratio to within 0.01.
        assertEquals(picture.width.toFloat() / picture.height, shown.width.toFloat() / shown.height, 0.01f)
        // The same relative point (middle column, one third down) is sampled in both bitmaps.
        assertColor(picture.getPixel(picture.width / 2, picture.height / 3), shown.getPixel(shown.width / 2, shown.height / 3))
        // Selection lives in the cell models: only the tapped sky is marked.
        assertTrue(skyCells().single { it.second.photoBackground.name == "Dawn" }.second.selected)
        assertFalse(skyCells().single { it.second.photoBackground.name == "Sunset" }.second.selected)
        assertTrue(activity.binding.save.isEnabled)
        // the horizon colour is the new sky's average colour
        waitFor("the average colour") { photoLayer.averageColor != null }
        // The horizon colour must come close to the plain mean of the served picture's pixels; see
        // average.
        assertColor(average(picture), photoLayer.averageColor!!, 40)
    }

    @Test
    fun theSkyAndHorizonSlidersSetTheirStrengths() {
        open()
        tapSky("Clear sky")
        activity.binding.btnRefresh.performClick()
        idle()
        // Strengths are kept as percentages: 0.4 of the slider is stored as 40, shown as "40" and
        // applied as alpha 0.4.
        drag(activity.binding.sliderSky, 0.4f)
        assertEquals(40f, activity.viewModel.uiState.value.skyAlpha)
        assertEquals("40", activity.binding.skyValue.text.toString())
        assertEquals(0.4f, skyLayer.alpha, 0.001f)

        drag(activity.binding.sliderFilter, 0.5f)
        assertEquals(50f, activity.viewModel.uiState.value.averageColorAlpha)
        assertEquals("50", activity.binding.filterValue.text.toString())
        // The horizon strength reaches the photo layer as colorAlpha 50 / 100.
        assertEquals(0.5f, photoLayer.colorAlpha, 0.001f)
    }

    @Test
    fun holdingPreviewShowsTheOriginalPhoto() {
        open()
        tapSky("Clear sky")
        // While preview is held, the sky layer is hidden and the photo layer shows the unedited
        // photo; releasing restores both.
        touch(activity.binding.preview, MotionEvent.ACTION_DOWN)
        assertEquals(View.GONE, skyLayer.visibility)
        assertTrue(photoLayer.showOriginalImage)
        touch(activity.binding.preview, MotionEvent.ACTION_UP)
        assertEquals(View.VISIBLE, skyLayer.visibility)
        assertFalse(photoLayer.showOriginalImage)
    }

    @Test
    fun undoAndRedoStepThroughTheChosenSkies() {
        open()
        // Nothing to undo before the first sky.
        assertFalse(activity.binding.undo.isEnabled)
        tapSky("Clear sky")
        val clear = activity.viewModel.uiState.value.selectedItemId
        tapSky("Cloudy sky")
        val cloudy = activity.viewModel.uiState.value.selectedItemId
        assertTrue(activity.binding.undo.isEnabled)
        // Redo stays disabled at the newest step.
        assertFalse(activity.binding.redo.isEnabled)

        activity.binding.undo.performClick()
        // Waits for both the path and the end of loading, since the clear sky is fetched again
        // before the editor shows it.
        waitFor("the clear sky back") { activity.binding.editorView.imagePath == clear && !activity.viewModel.isLoading.value }
        assertTrue(skyCells().single { it.second.photoBackground.name == "Clear sky" }.second.selected)
        assertTrue(activity.binding.redo.isEnabled)

        activity.binding.redo.performClick()
        waitFor("the cloudy sky again") { activity.binding.editorView.imagePath == cloudy }
        assertFalse(activity.binding.redo.isEnabled)
    }

    @Test
    fun theFilterButtonOpensAndClosesTheSliders() {
        open()
        // The slider panel cannot be opened before a sky is chosen.
        assertFalse(activity.binding.btnRefresh.isEnabled)
        tapSky("Clear sky")
        assertTrue(activity.binding.btnRefresh.isEnabled)
        activity.binding.btnRefresh.performClick()
        assertEquals(View.VISIBLE, activity.binding.filterLayout.visibility)
        activity.binding.btnRefresh.performClick()
        assertEquals(View.GONE, activity.binding.filterLayout.visibility)
    }

    @Test
    fun aNewPhotoFromTheSystemPickerReopensTheEditorOnIt() {
        open()
        activity.binding.newPhoto.performClick()
        // newPhoto starts the system photo picker for a result.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("the system photo picker", request)
        assertEquals(MediaStore.ACTION_PICK_IMAGES, request.intent.action)
        assertEquals("image/*", request.intent.type)

        // A 120 × 90 PNG, a size unlike the 200 × 160 test photo, so the check at the end can tell
        // which photo was stored.
        val photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }
        val bytes = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/7")
        // The shadow content resolver serves the PNG's bytes under the picker URI, so the app can
        // read it.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes) }
        // Delivers the picker's answer as if the user had chosen that URI.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()

        val splash = shadowOf(activity).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, splash.component!!.className)
        assertEquals(BaseActivity.EFFECT_SKY_WIZARD, splash.getStringExtra(BaseActivity.EXTRA_EFFECT))
        assertEquals(uri, splash.data)
        // The editor hands the URI to the splash, tagged with the sky effect, and closes itself.
        assertTrue(activity.isFinishing)

        // the splash stores the photo as the input image and opens the sky editor again
        val splashScreen = Robolectric.buildActivity(SplashScreenActivity::class.java, splash).setup().get()
        waitFor("the sky editor again") { shadowOf(splashScreen).peekNextStartedActivity() != null }
        assertEquals(SkyWizardActivity::class.java.name, shadowOf(splashScreen).nextStartedActivity.component!!.className)
        // The stored input image now has the new photo's size, which shows the splash saved the
        // picked photo for the editor.
        val input = BitmapHandler.decodeBitmap(BitmapHandler.defaultBitmapSource())!!
        assertEquals(120 to 90, input.width to input.height)
    }

    @Test
    fun saveWritesThePhotoUnderTheNewSkyToTheGallery() {
        open()
        activity.binding.tabLayout.getTabAt(1)!!.select()
        waitFor("the sunset skies") { skyNames().contains("Sunset") }
        tapSky("Sunset")
        // the served picture as the screen shows it (fitted to the screen)
        val shown = (skyLayer.drawable as BitmapDrawable).bitmap
        // Scaled to the shown size, so skyPixelAt reads the same centre crop the saved photo uses.
        val picture = Bitmap.createScaledBitmap(skyPicture(activity.viewModel.uiState.value.selectedItemId!!), shown.width, shown.height, true)
        activity.binding.save.performClick()
        waitFor("the saved popup") { savedPopupShown() }

        val saved = savedImages().single()
        // The save keeps the photo's own 200 × 160 size under the default config.
        assertEquals(W to H, saved.width to saved.height)
        assertColor(skyPixelAt(picture, SKY_X, SKY_Y), saved.getPixel(SKY_X, SKY_Y))
        // (150, 30) is right of the house (x 80 to 120) and above the horizon, so it too must
        // carry the new sky.
        assertColor(skyPixelAt(picture, 150, 30), saved.getPixel(150, 30))
        assertColor(GROUND, saved.getPixel(GROUND_X, GROUND_Y))
        // The ground and house keep their exact colours: no tint is applied while the horizon
        // strength is unchanged.
        assertColor(Color.RED, saved.getPixel(HOUSE_X, HOUSE_Y))
        val prefs = IxveLioApplication.context.getSharedPreferences("snap_edit", Activity.MODE_PRIVATE)
        // Each save increments a count in the snap_edit preferences; this first save makes it 1.
        assertEquals(1, prefs.getInt("SAVED_SKY_WIZARD_IMAGE_COUNT", 0))
    }

    @Test
    fun aFailedSkyDetectionOffersRetryWhichReopensTheEditor() {
        // Stopped before launch so detection fails when the screen opens.
        AiServer.stop()
        launch()
        waitFor("the retry button") {
            // The retry button and the block view over the editor both appear.
            activity.binding.btnRetry.visibility == View.VISIBLE && activity.binding.blockView.visibility == View.VISIBLE
        }
        assertEquals(null, activity.viewModel.uiState.value.maskBitmap)

        // The server is restarted before the press; here retry goes through the splash instead of
        // re-running detection in the open screen.
        restartServer()
        activity.binding.btnRetry.performClick()
        val splash = shadowOf(activity).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, splash.component!!.className)
        assertEquals(BaseActivity.EFFECT_SKY_WIZARD, splash.getStringExtra(BaseActivity.EXTRA_EFFECT))
        assertTrue(activity.isFinishing)

        val splashScreen = Robolectric.buildActivity(SplashScreenActivity::class.java, splash).setup().get()
        waitFor("the sky editor again") { shadowOf(splashScreen).peekNextStartedActivity() != null }
        val again = shadowOf(splashScreen).nextStartedActivity
        // The old screen is torn down and the controller replaced, so activity now refers to the
        // editor the splash started.
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(SkyWizardActivity::class.java, again).setup()
        waitFor("the sky mask") { activity.viewModel.uiState.value.maskBitmap != null }
        waitFor("no retry") { activity.binding.btnRetry.visibility == View.GONE }
    }

    private fun average(bitmap: Bitmap): Int {
        // Sums are kept in Long, since 255 × width × height overflows an Int for large pictures
        // (above about 8.4 million pixels).
        var r = 0L
        var g = 0L
        var b = 0L
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        for (p in pixels) {
            r += Color.red(p)
            g += Color.green(p)
            b += Color.blue(p)
        }
        val n = pixels.size
        // Integer division truncates each channel's mean.
        return Color.rgb((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
    }
}

/*
 * Runs the restoration screen end to end on a 120x80 photo whose left half is grey 90 and right
 * half grey 160, with the server restoring it to black and white. Each test opens the screen
 * through openRestoration, which sets the lateinit screen that every helper reads, so it must run
 * first. waitForResult then holds until the view model has a result URL and no loading state.
 * After that the test drives the share row or tabs by their labels. It checks the outcome on the
 * server's request log, the gallery map, preferences and the next started intent.
 */
package ixvelio.app.remove.restore

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import app.background.removal.BitmapHandler
import app.remove.base.BaseActivity
import app.remove.dialog.ConfirmDialog
import ixvelio.app.remove.R
import ixvelio.app.remove.near
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.restore.RestorationFragment
import ixvelio.app.restore.RestorationVideoResultFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import premium.PremiumState
import server.AiServer
import java.io.File

/**
 * Restoration, from the screen the picker opens on a faded photo, against the stand-in server
 * (which restores by stretching each colour channel: the photo's two greys become black and white).
 */
class RestorationTest : FeatureTestBase() {

    /**
     * Rebuilt on each read, so every pick gets a fresh bitmap; halves splits at x = 60, so x = 20
     * samples the left grey and x = 100 the right.
     */
    private val faded: Bitmap get() = halves(120, 80, Color.rgb(90, 90, 90), Color.rgb(160, 160, 160))

    /**
     * Set only by openRestoration; every helper below throws if a test reads it before that call.
     */
    private lateinit var screen: RestorationActivity

    private fun openRestoration(): RestorationActivity {
        pick(faded)
        screen = open(RestorationActivity::class.java)
        return screen
    }

    /**
     * Both conditions are needed: a result URL can be present while the loading state still shows,
     * and the share row is only acted on after loading clears.
     */
    private fun waitForResult() = waitFor("the restored image") {
        screen.viewModel.uiState.value.resultUrl != null && screen.viewModel.uiModel.value.loadingState == null
    }

    /** The share row's action labelled label. */
    private fun action(label: String): View {
        // Each child of the share row is a group whose first child is its label; single fails if
        // no label matches or if two do.
        val row = screen.binding.layoutQuaroVikShare.root
        return (0 until row.childCount).map { row.getChildAt(it) as android.view.ViewGroup }
            .single { (it.getChildAt(0) as android.widget.TextView).text.toString() == label }
    }

    private fun savedPopupShown() = screen.has("SaveImageSuccessDialogFragment")

    /**
     * After restoration the left half (x = 20, grey 90) must read black and the right half (x =
     * 100, grey 160) white, at the size picked, 120x80.
     */
    private fun assertRestored(image: Bitmap) {
        assertEquals(120, image.width)
        assertEquals(80, image.height)
        assertColor(Color.BLACK, image.getPixel(20, 40))
        assertColor(Color.WHITE, image.getPixel(100, 40))
    }

    @Test
    fun theRestoredImageShowsAgainstTheOriginalAndIsSavedToTheGallery() {
        openRestoration()
        waitForResult()
        assertTrue(AiServer.requests().contains("POST api/restore/v1"))
        // The slider is reached through the fragment's own binding, so this cast fails if the
        // fragment is not under that tag.
        val slider = (screen.supportFragmentManager.findFragmentByTag("RestorationFragment") as RestorationFragment)
            .binding.beforeAfterSlider.binding
        waitFor("before and after on the slider") {
            slider.beforeImageViewId.drawable is BitmapDrawable && slider.afterImageViewId.drawable is BitmapDrawable &&
                slider.afterImageViewId.visibility == View.VISIBLE
        }
        // The before image keeps the picked grey, so the slider compares the untouched photo with
        // the result.
        assertColor(Color.rgb(90, 90, 90), (slider.beforeImageViewId.drawable as BitmapDrawable).bitmap.getPixel(20, 40))
        assertRestored((slider.afterImageViewId.drawable as BitmapDrawable).bitmap)

        action("Save image").click()
        waitFor("the saved popup") { savedPopupShown() }
        assertRestored(savedImages().single())
    }

    /** Whether the bottom-right corner of image (where the watermark goes) is not all white. */
    private fun marked(image: Bitmap) = (60 until 120).any { x -> (60 until 80).any { y -> !near(Color.WHITE, image.getPixel(x, y), 60) } }

    /**
     * On a 120x80 image the checked corner is x 60..119 and y 60..79, inside the right half, which
     * restores to white. Any pixel farther than 60 from white there counts as a mark.
     */
    @Test
    fun aFreeUsersSavedImageCarriesTheWatermark() {
        openRestoration()
        waitForResult()
        action("Save image").click()
        waitFor("the saved popup") { savedPopupShown() }
        val saved = savedImages().single()
        assertRestored(saved)
        assertTrue(marked(saved))
        // The server's result itself is unmarked, so the mark is added when saving for a free
        // user.
        assertFalse(marked(BitmapHandler.decodeBitmap(screen.viewModel.uiState.value.resultUrl!!)!!))
    }

    @Test
    fun withTheSwitchOffOrForAPremiumUserTheSavedImageHasNoWatermark() {
        // Its right half is white, so an unmarked save leaves the checked corner all white.
        val photo = halves(120, 80, Color.BLACK, Color.WHITE)
        // The first save runs with the watermark preference off, and the key is then removed so
        // the second save depends only on premium.
        prefs.edit().putBoolean("enable_watermark", false).commit()
        BitmapHandler.saveToGallery(photo, "Remove", Bitmap.CompressFormat.PNG)
        prefs.edit().remove("enable_watermark").commit()
        PremiumState.isPremium.value = true
        BitmapHandler.saveToGallery(photo, "Remove", Bitmap.CompressFormat.PNG)
        // Both saves must come out unmarked, one for each reason.
        assertEquals(2, savedImages().count { !marked(it) })
    }

    /** The video view is up, its thumbnail gone for the player. */
    private fun assertVideoShown() {
        val video = screen.supportFragmentManager.findFragmentByTag("RestorationVideoResultFragment")
        assertTrue(video is RestorationVideoResultFragment && video.isVisible)
        // The thumbnail must reach GONE, which shows the player has replaced it.
        waitFor("the player instead of the thumbnail") { video!!.requireView().findViewById<View>(R.id.thumbnail)!!.visibility == View.GONE }
    }

    private fun restorationFragment() = screen.supportFragmentManager.findFragmentByTag("RestorationFragment")

    @Test
    fun saveVideoMakesTheVideoOfTheResultShowsItAndSavesItToTheGallery() {
        openRestoration()
        waitForResult()
        action("Save video").click()
        waitFor("the saved popup") { savedPopupShown() }
        assertTrue(AiServer.requests().contains("POST api/video/v1/generate"))
        assertVideoShown()
        assertTrue(screen.binding.imageOnly.isEnabled)
        assertFalse(screen.binding.videoEffect.isEnabled)

        // Only entries under the video collection's URI are taken, and exactly one is expected.
        val saved = gallery.filterKeys { it.toString().startsWith(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()) }.values.single()
        val bytes = saved.toByteArray()
        // Bytes 4..7 of an ISO base media file are the "ftyp" box type, so this checks that the
        // saved bytes are an MP4-style file.
        assertEquals("ftyp", String(bytes, 4, 4))
        // The gallery copy must match, byte for byte, the local file path the view model keeps.
        assertArrayEquals(File(screen.viewModel.uiState.value.video!!).readBytes(), bytes)
        // Saving the video counts once under the restoration save counter.
        assertEquals(1, prefs.getInt("SAVED_RESTORATION_IMAGE_COUNT", 0))
    }

    @Test
    fun aVideoWhoseDownloadFailedIsDownloadedAndSavedOnTheNextSave() {
        openRestoration()
        waitForResult()
        AiServer.failNextFile()
        action("Save video").click()
        // After the failed file download the state still holds the remote http URL rather than a
        // local path, and no saved popup follows.
        waitFor("the failed download") { screen.viewModel.uiState.value.video?.startsWith("http") == true }
        idle()
        assertFalse(savedPopupShown())
        action("Save video").click()
        waitFor("the saved popup") { savedPopupShown() }
        // The second save only downloads the file again; the video is not generated a second time.
        assertEquals("one video made", 1, AiServer.requests().count { it == "POST api/video/v1/generate" })
    }

    @Test
    fun theTabsSwitchBetweenTheBeforeAfterAndTheVideo() {
        openRestoration()
        waitForResult()
        screen.binding.videoEffect.click()
        waitFor("the video") { screen.viewModel.uiState.value.video != null }
        assertVideoShown()
        // Exactly one video fragment exists, so the tab does not stack copies.
        assertEquals("one video view", 1, screen.supportFragmentManager.fragments.count { it is RestorationVideoResultFragment })

        screen.binding.imageOnly.click()
        // The image tab removes the video fragment outright rather than hiding it.
        assertNull(screen.supportFragmentManager.findFragmentByTag("RestorationVideoResultFragment"))
        assertTrue(restorationFragment()!!.isVisible)
        assertFalse(screen.binding.imageOnly.isEnabled)

        screen.binding.videoEffect.click()
        assertVideoShown()
        // While the video shows, the restoration fragment stays added, and only one generate
        // request is made across both switches.
        assertTrue(restorationFragment()!!.isAdded)
        assertEquals(1, AiServer.requests().count { it == "POST api/video/v1/generate" })
        assertTrue("the tabs save nothing", gallery.isEmpty())
    }

    @Test
    fun shareSendsTheRestoredImageFromTheGallery() {
        openRestoration()
        waitForResult()
        action("Share").click()
        var chooser: Intent? = null
        // The lambda stores each started intent it polls, so chooser holds the share sheet once
        // the wait ends.
        waitFor("the share sheet") { chooser = screen.nextStarted(); chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Sharing first saves the image, and the shared stream is that gallery entry.
        assertEquals(gallery.keys.single(), uri)
        assertRestored(savedImages().single())
    }

    @Test
    fun theShareRowSendsTheResultToTheBackgroundRemoverOrPicksANewImage() {
        openRestoration()
        waitForResult()
        action("New image").click()
        val picker = screen.nextStarted()!!
        assertEquals(ImagePickerActivity::class.java.name, picker.component!!.className)
        assertEquals("restoration", picker.getStringExtra("FEATURE"))

        // without a saved result the background remover has nothing to take
        action("Remove background").click()
        // Before any save, tapping remove background starts nothing.
        assertNull(screen.nextStarted())
        action("Save image").click()
        waitFor("the saved image") { screen.viewModel.uiModel.value.result != null }
        action("Remove background").click()
        val remover = screen.nextStarted()!!
        assertEquals(RemoveBackgroundActivity::class.java.name, remover.component!!.className)
        // The restored image is handed over through the default bitmap source, and the restoration
        // screen finishes after starting the remover.
        assertRestored(decode(BitmapHandler.defaultBitmapSource()))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun afterAFailedRestorationRetryRestoresThePhoto() {
        // Stopping the server before opening makes the first restore request fail, showing retry
        // and the error fragment with no result URL.
        AiServer.stop()
        openRestoration()
        waitFor("the error") { screen.binding.btnRetry.visibility == View.VISIBLE && screen.has(BaseActivity.ERROR_TAG) }
        assertNull(screen.viewModel.uiState.value.resultUrl)

        restartServer()
        screen.binding.btnRetry.performClick()
        waitForResult()
        assertEquals(View.GONE, screen.binding.btnRetry.visibility)
        action("Save image").click()
        waitFor("the saved popup") { savedPopupShown() }
        assertRestored(savedImages().single())
    }

    @Test
    fun backAsksBeforeLeavingAnUnsavedResult() {
        openRestoration()
        waitForResult()
        // Each back tap opens a new confirm dialog, so the dialog is looked up again after every
        // tap.
        fun confirmOnBack(): ConfirmDialog {
            screen.binding.imgBack.click()
            return screen.supportFragmentManager.findFragmentByTag(BaseActivity.CONFIRM_TAG) as ConfirmDialog
        }
        // Cancel dismisses the dialog and keeps the screen; a second back tap then confirms, which
        // finishes it.
        confirmOnBack().requireView().findViewById<View>(R.id.vCancel)!!.performClick()
        idle()
        assertFalse(screen.isFinishing)
        confirmOnBack().requireView().findViewById<View>(R.id.vConfirm)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun backLeavesASavedResultWithoutAsking() {
        openRestoration()
        waitForResult()
        action("Save image").click()
        waitFor("the saved image") { screen.viewModel.uiModel.value.result != null }
        // Once the result is saved, back finishes without a confirm dialog.
        screen.binding.imgBack.click()
        assertNull(screen.supportFragmentManager.findFragmentByTag(BaseActivity.CONFIRM_TAG))
        assertTrue(screen.isFinishing)
    }
}

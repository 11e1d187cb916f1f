/*
 * Drives the anime result screen against AiServer: each test reaches QuaroVikActivity through
 * openResult (Home, style, photo, best look) or through the picker directly, taps its buttons and
 * waits on the view model's uiState through state(). Checks compare decoded images with the
 * server's own restyle output, count the requests AiServer logged, and read the gallery,
 * preferences, ad log, fragments and dialogs. To reach the error paths, AiServer is stopped, made
 * to fail a file or made busy before a tap.
 */
package ixvelio.app.remove.anime

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.background.removal.BitmapHandler
import app.quarovik.SaveImageSuccessDialogFragment
import app.quarovik.VideoResultFragment
import app.remove.dialog.ConfirmDialog
import app.remove.dialog.ConfirmDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ixvelio.app.remove.AiServerTestBase
import server.AiServer
import java.io.File

/** The anime result screen (QuaroVikActivity), reached from Home's Anime Styles through the picker. */
class AnimeResultTest : AnimeTestBase() {

    /**
     * Clicks the view with this id, then idles so the work the click posts runs before the next
     * assertion; the !! makes an absent view fail the test at once.
     */
    private fun QuaroVikActivity.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    /**
     * Throws while nothing is selected, so it is only called after openResult has waited for a
     * selection.
     */
    private fun QuaroVikActivity.resultPath() = state().selected!!.animeImagePath

    /**
     * AiServer logs each request as its method and path, so this counts exact matches of the anime
     * image call.
     */
    private fun animeRequests() = AiServer.requests().count { it == "POST api/imagen/v1" }

    @Test
    fun theResultIsTheServersAnimeOfThePhoto() {
        // Soft anime is picked so that the check against serverFilter("anime_soft") ties the
        // result to the chosen style, not to the default Classic one.
        val result = openResult("Soft anime")
        val anime = decode(result.resultPath())
        assertTrue("the server's filter of the photo", alike(serverFilter("anime_soft"), anime))
        // The stored input photo must differ from the result, so a screen that merely echoed the
        // photo fails here.
        assertFalse("not the photo itself", alike(decode(BitmapHandler.defaultBitmapSource()), anime))
        // The shown bitmap may have been scaled to its view, so it is resized to the file's size
        // and then held to an average of 2.0 levels per channel, tighter than the default 6.0.
        assertTrue("shown on the screen", alike(anime, sized(result.shownImage(), anime), 2.0))
        // One imagen request in all: opening the result made a single call and nothing repeated
        // it.
        assertEquals(1, animeRequests())
        assertEquals("Soft anime", result.findViewById<TextView>(R.id.subtitle)!!.text.toString())
    }

    @Test
    fun pressingCompareShowsThePhotoUntilReleased() {
        val result = openResult()
        val anime = decode(result.resultPath())
        val photo = decode(BitmapHandler.defaultBitmapSource())
        val compare = result.findViewById<View>(R.id.btnCompare)!!
        assertEquals(View.VISIBLE, compare.visibility)
        val down = SystemClock.uptimeMillis()
        // Down and up share one downTime; the up event is stamped 300 ms later, and both use the
        // point (5, 5) in the button's coordinates.
        compare.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // Polls until the result view's bitmap, resized to the photo's size, is alike to the
        // photo; on release the same wait is made for the anime.
        result.waitShowing("the photo while pressed", photo)
        compare.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, 5f, 5f, 0))
        result.waitShowing("the anime again on release", anime)
    }

    @Test
    fun refreshAsksTheServerForAnotherResultAndShowsIt() {
        val result = openResult()
        val first = result.state().selected!!
        result.tap(R.id.refresh)
        // Two results are not enough on their own: resultInfo must also be back to null, as in
        // every result wait here, before the second result is read.
        waitFor("the second result") { result.state().results.size == 2 && result.state().resultInfo == null }
        assertEquals(2, animeRequests())
        val second = result.state().selected!!
        // The refresh result becomes the selection and is appended, so the history reads [first,
        // second] in that order.
        assertNotEquals(first, second)
        assertEquals(listOf(first, second), result.state().results)
        // The new result matches anime_classic because that is the style openResult picks by
        // default.
        assertTrue(alike(serverFilter("anime_classic"), decode(second.animeImagePath)))
    }

    @Test
    fun undoAndRedoWalkTheResults() {
        val result = openResult()
        val undo = result.findViewById<View>(R.id.btnUndo)!!
        val redo = result.findViewById<View>(R.id.btnRedo)!!
        // With one result the undo button is GONE, so its enabled state is only checked once a
        // second result exists.
        assertEquals("one result: no history buttons", View.GONE, undo.visibility)
        result.tap(R.id.refresh)
        waitFor("the second result") { result.state().results.size == 2 && result.state().resultInfo == null }
        // Destructuring needs at least two items; the wait above guarantees exactly two.
        val (first, second) = result.state().results
        assertEquals(second, result.state().selected)
        // At the newest result only undo is enabled; one undo selects the first and flips both
        // buttons, and redo returns to the second.
        assertTrue(undo.isEnabled)
        assertFalse(redo.isEnabled)
        undo.performClick()
        idle()
        assertEquals(first, result.state().selected)
        assertFalse(undo.isEnabled)
        assertTrue(redo.isEnabled)
        redo.performClick()
        idle()
        assertEquals(second, result.state().selected)
    }

    @Test
    fun theVideoEffectIsMadeDownloadedAndPlayed() {
        val result = openResult()
        result.tap(R.id.videoEffect)
        // Done when the selected item has a local video path and resultInfo is null again, so
        // generation and download have both finished.
        waitFor("the video") { result.state().selected!!.videoInternalStoragePath.isNotEmpty() && result.state().resultInfo == null }
        val selected = result.state().selected!!
        assertEquals("one video made", 1, AiServer.requests().count { it == "POST api/video/v1/generate" })
        // videoUrl points at AiServer's file route, whose path holds /files/video_.
        assertTrue(selected.videoUrl.contains("/files/video_"))
        val video = File(selected.videoInternalStoragePath)
        // In an MP4 file bytes 4 to 8 hold the ftyp box type, so this shows the download is a real
        // video file and not an error body.
        assertEquals("ftyp", String(video.readBytes().copyOfRange(4, 8)))
        layout(result)
        val fragment = result.supportFragmentManager.findFragmentByTag("AnimeVideoResultFragment") as VideoResultFragment
        assertTrue(fragment.isResumed)
        // The player is a private field of the fragment, read by reflection to get the ExoPlayer
        // itself.
        val player = VideoResultFragment::class.java.getDeclaredField("player").apply { isAccessible = true }.get(fragment) as ExoPlayer
        // The media item's URI is the downloaded file's absolute path, so playback comes from
        // local storage and not from videoUrl.
        assertEquals(video.absolutePath, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)
        // Polls for up to 10 seconds, calling idleFor(50) on each try, until the player is ready
        // or reports an error; the error is then asserted null.
        waitFor("the player ready", 10_000) { idleFor(50); player.playbackState == Player.STATE_READY || player.playerError != null }
        assertNull(player.playerError)
        assertTrue("playing", player.isPlaying)
        // Stopped and started again (the app sent to the background and back): the new player plays the video too.
        for (state in listOf(Lifecycle.State.CREATED, Lifecycle.State.RESUMED))
            // setMaxLifecycle to CREATED and then RESUMED with commitNow takes the fragment
            // through stop and back through start synchronously.
            result.supportFragmentManager.beginTransaction().setMaxLifecycle(fragment, state).commitNow()
        // The field is read again after the restart; a different instance shows the fragment
        // replaced its player across the stop and start.
        val restarted = VideoResultFragment::class.java.getDeclaredField("player").apply { isAccessible = true }.get(fragment) as ExoPlayer
        assertNotSame(player, restarted)
        assertEquals(video.absolutePath, restarted.currentMediaItem!!.localConfiguration!!.uri.toString())
        // In video mode the videoEffect button is disabled and imageOnly enabled; tapping
        // imageOnly puts the image fragment back.
        assertFalse("video mode: its button is off", result.findViewById<View>(R.id.videoEffect)!!.isEnabled)
        assertTrue(result.findViewById<View>(R.id.imageOnly)!!.isEnabled)

        result.tap(R.id.imageOnly)
        assertNotNull(result.supportFragmentManager.findFragmentByTag("AnimeImageResultFragment"))
    }

    @Test
    fun saveImagePutsTheAnimeInTheGalleryAfterTheAd() {
        val result = openResult()
        // Counted after openResult, so only the file written by this save adds to it.
        val before = galleryFiles().size
        // Saving first goes through the interstitial, so the test waits for the success dialog
        // instead of checking right after the tap.
        result.tap(R.id.shareSaveImage)
        waitFor("the saved popup") { result.shown<SaveImageSuccessDialogFragment>() != null }
        val saved = galleryFiles()
        assertEquals(before + 1, saved.size)
        assertTrue(alike(decode(result.resultPath()), decode(saved.first()))) // the free user's copy carries the watermark
        assertNotNull(result.state().selected!!.animeImageGalleryUri)
        assertEquals("the save interstitial came first", 1, logged("ADS_OPEN").count { "on_click_save" in it })
    }

    @Test
    fun withAdsOffTheImageIsSavedStraightAway() {
        // The value is replaced before openResult, so the screen starts with it; the save then
        // logs no ADS_OPEN event at all.
        remoteConfig("VERSION_ENABLE_ADMOB", "0.0.1")
        val result = openResult()
        result.tap(R.id.shareSaveImage)
        waitFor("the saved popup") { result.shown<SaveImageSuccessDialogFragment>() != null }
        assertTrue(alike(decode(result.resultPath()), decode(galleryFiles().first())))
        assertTrue(logged("ADS_OPEN").isEmpty())
    }

    @Test
    fun withRewardAdsInTheConfigTheImageIsSavedOnceTheRewardIsEarned() {
        // Set before openResult so the screen reads the reward ad type from the start; only
        // ad_type differs from the interstitial case.
        remoteConfig("ANIME_TRANSFORM_CONFIG", """{"available_image_formats":["super","simple"],"is_valid":true,"ad_type":"reward"}""")
        val result = openResult()
        // The reward ad must already be loaded once the screen is open, so the save can show it
        // and then write the file.
        assertNotNull("the reward ad for saving was loaded", ixvelio.app.remove.repository.AdsService.defaultRewardAd)
        val before = galleryFiles().size
        result.tap(R.id.shareSaveImage)
        waitFor("the saved popup") { result.shown<SaveImageSuccessDialogFragment>() != null }
        assertEquals(before + 1, galleryFiles().size)
    }

    @Test
    fun withRewardAdsInTheConfigAndNoAdLoadedTheMustWatchPromptOpensAndNothingIsSaved() {
        remoteConfig("ANIME_TRANSFORM_CONFIG", """{"available_image_formats":["super","simple"],"is_valid":true,"ad_type":"reward"}""")
        val result = openResult()
        // Cleared after opening, so no reward ad is ready when saving is tapped.
        ixvelio.app.remove.repository.AdsService.defaultRewardAd = null
        val before = galleryFiles().size
        result.tap(R.id.shareSaveImage)
        // Read straight after the tap with no wait: the prompt opens at once and the gallery count
        // stays as before.
        assertEquals(result.getString(R.string.popup_error_must_watch_ad), result.shown<ConfirmDialogFragment>()!!.message.toString())
        assertEquals(before, galleryFiles().size)
    }

    @Test
    fun aFailedVideoGoesBackToTheImage() {
        val result = openResult()
        val image = result.state().selected
        // Stopped only after the image exists, so the video request alone fails.
        AiServer.stop()
        result.tap(R.id.videoEffect)
        // The wait lays out on each try, since the image fragment has to come back and reach
        // resumed, with mode 1 and no resultInfo.
        waitFor("back to the image") {
            layout(result)
            result.state().mode == 1 && result.state().resultInfo == null &&
                result.supportFragmentManager.findFragmentByTag("AnimeImageResultFragment")?.isResumed == true
        }
        assertEquals(image, result.state().selected)
        // The failed generation leaves the selection unchanged, its videoUrl empty and the video
        // button enabled for another try.
        assertEquals("", image!!.videoUrl)
        assertTrue(result.findViewById<View>(R.id.videoEffect)!!.isEnabled)
    }

    @Test
    fun theRefreshTooltipShowsOnTheFirstResultOnly() {
        val result = openResult()
        // The tooltip is taken as the app's latest popup window.
        val tooltip = shadowOf(app).latestPopupWindow
        assertNotNull(tooltip)
        assertTrue(tooltip!!.isShowing)
        // The preference is already set while the tooltip is showing, not only when it is closed.
        assertTrue(prefs.getBoolean("IS_ANIME_REFRESH_TOOLTIP_SHOWED", false))
        tooltip.contentView.findViewById<View>(R.id.btnClose)!!.performClick()
        assertFalse(tooltip.isShowing)
        assertFalse(result.viewModel.uiState.value.showRefreshTooltip)
        // A second result screen from the same intent gets no tooltip in its state and shows no
        // new popup, so the latest popup is still the first one.
        val again = open(QuaroVikActivity::class.java, result.intent)
        layout(again)
        assertFalse(again.state().showRefreshTooltip)
        assertEquals(tooltip, shadowOf(app).latestPopupWindow)
    }

    @Test
    fun saveVideoPutsTheVideoInTheGallery() {
        val result = openResult()
        result.tap(R.id.videoEffect)
        waitFor("the video") { result.state().selected!!.videoInternalStoragePath.isNotEmpty() && result.state().resultInfo == null }
        // Read before saving so the gallery copy can be compared byte for byte.
        val video = File(result.state().selected!!.videoInternalStoragePath).readBytes()
        val before = galleryFiles().size
        result.tap(R.id.shareSaveVideo)
        waitFor("the saved popup") { result.shown<SaveImageSuccessDialogFragment>() != null }
        val saved = galleryFiles()
        assertEquals(before + 1, saved.size)
        assertTrue(video.contentEquals(saved.first()))
        // The save counter also counts a saved video: it reaches 1 here.
        assertEquals(1, prefs.getInt("SAVED_ANIME_IMAGE_COUNT", 0))
    }

    @Test
    fun aVideoWhoseDownloadFailedIsDownloadedOnSaveVideo() {
        val result = openResult()
        // AiServer fails the next file request, here the video download, so generation succeeds
        // but no local copy is written.
        AiServer.failNextFile()
        result.tap(R.id.videoEffect)
        waitFor("the video made") { result.state().selected!!.videoUrl.isNotEmpty() && result.state().resultInfo == null }
        assertEquals("not downloaded", "", result.state().selected!!.videoInternalStoragePath)
        // With no local copy, the first save tap only downloads the video; a second tap then saves
        // it.
        result.tap(R.id.shareSaveVideo)
        waitFor("the video downloaded") { result.state().selected!!.videoInternalStoragePath.isNotEmpty() && result.state().resultInfo == null }
        result.tap(R.id.shareSaveVideo)
        waitFor("the saved popup") { result.shown<SaveImageSuccessDialogFragment>() != null }
        // Still one generate request: the save downloaded from the existing videoUrl instead of
        // making a new video.
        assertEquals("one video made", 1, AiServer.requests().count { it == "POST api/video/v1/generate" })
    }

    @Test
    fun newImageInTheShareRowGoesBackForAnotherPhoto() {
        val result = openResult()
        // The shareMore tap finishes the result screen.
        result.tap(R.id.shareMore)
        assertTrue(result.isFinishing)
    }

    @Test
    fun retryRegeneratesAfterAFailedRequest() {
        val picker = pickPhotoFor("Classic anime")
        picker.qualitySheet().requireView().findViewById<View>(R.id.best_look)!!.performClick()
        var next: android.content.Intent? = null
        waitFor("the result screen") { next = picker.nextStarted(); next != null }
        // Stopped after the picker started the result screen but before it is opened, so that
        // screen's first request fails.
        AiServer.stop()
        val result = open(QuaroVikActivity::class.java, next!!)
        val retry = result.findViewById<View>(R.id.btnRetry)!!
        waitFor("the retry button") { layout(result); retry.visibility == View.VISIBLE }
        assertNull(result.state().selected)
        // Started again before the retry tap, so the repeated request succeeds and the retry
        // button hides.
        AiServerTestBase.startServer()
        retry.performClick()
        waitFor("the anime image") { layout(result); result.state().selected != null && result.state().resultInfo == null }
        assertEquals(View.GONE, retry.visibility)
        assertTrue(alike(serverFilter("anime_classic"), decode(result.resultPath())))
    }

    @Test
    fun aBusyServerShowsTheRateLimitDialog() {
        val picker = pickPhotoFor("Classic anime")
        // Set before best look is tapped, so the first imagen request gets the busy answer; 125
        // seconds shows as 2m5s in the dialog.
        AiServer.busyOnce(125)
        picker.qualitySheet().requireView().findViewById<View>(R.id.best_look)!!.performClick()
        var next: android.content.Intent? = null
        waitFor("the result screen") { next = picker.nextStarted(); next != null }
        val result = open(QuaroVikActivity::class.java, next!!)
        var dialog: ConfirmDialogFragment? = null
        waitFor("the rate-limit dialog") { dialog = result.shown(); dialog != null }
        assertEquals(result.getString(R.string.popup_error_rate_limit_title), dialog!!.title)
        assertEquals("Too many requests. Please try again in 2m5s.", dialog!!.message.toString())
        // Not cancelable: only its primary button closes it, after which the retry button is
        // visible.
        assertFalse(dialog!!.isCancelable)
        dialog!!.requireView().findViewById<View>(R.id.vPrimary)!!.performClick()
        idle()
        assertNull(result.shown<ConfirmDialogFragment>())
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.btnRetry)!!.visibility)
    }

    @Test
    fun backAsksBeforeLeavingAnUnsavedResult() {
        val result = openResult()
        // Back on a result that is not saved opens a ConfirmDialog instead of finishing.
        result.tap(R.id.imgBack)
        val ask = result.shown<ConfirmDialog>()!!
        assertFalse(result.isFinishing)
        assertEquals(result.getString(R.string.popup_back_body), ask.getBinding().tvContent.text.toString())
        assertEquals(View.GONE, ask.getBinding().tvTitle.visibility) // no title given
        // Only confirming in the dialog finishes the screen.
        ask.requireView().findViewById<View>(R.id.vConfirm)!!.performClick()
        idle()
        assertTrue(result.isFinishing)
    }

    @Test
    fun backLeavesASavedResultAtOnce() {
        val result = openResult()
        result.tap(R.id.shareSaveImage)
        // A gallery URI on the selection marks it saved; back then finishes at once with no
        // dialog.
        waitFor("the saved result") { result.state().selected!!.animeImageGalleryUri != null }
        result.tap(R.id.imgBack)
        assertNull(result.shown<ConfirmDialog>())
        assertTrue(result.isFinishing)
    }
}

/*
 * Covers the Remove button once an area has been lassoed: a successful erase on the test server,
 * an erase that fails because the server is stopped, and how many removals it takes before the
 * remove interstitial is replaced. Success is judged by the undo stack gaining an entry, the drawn
 * paths clearing, and the pixels of the shown image compared with the source from makeImage. A
 * failure must leave the image, the single path and the Remove button untouched, and must show an
 * error popup that can't be cancelled.
 */
package ixvelio.app.remove.editor

import android.view.View
import app.remove.base.BaseActivity
import app.remove.dialog.ErrorPopupFragment
import ixvelio.app.remove.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import ixvelio.app.remove.repository.AdsService
import server.AiServer

class RemoveTest : EditorTestBase() {

    @Test
    fun removeErasesTheMarkedAreaOnTheServerAndShowsTheNewImage() {
        tutorialsSeen()
        val editor = openEditor().get()
        editor.lasso(270f, 130f, 570f, 270f)
        idle()
        editor.binding.vRemove.performClick()
        // Waiting for both conditions means the pixel checks below read the result only after the
        // undo stack is non-empty and the drawing holds no paths.
        waitFor("the erased image") { editor.viewModel.undoStack.isNotEmpty() && editor.drawing.paths.isEmpty() }
        assertTrue(AiServer.requests().contains("POST api/v6/erase"))

        val shown = editor.shownImage
        assertFalse(shown.near(420, 200, BLUE))
        assertTrue(shown.near(420, 200, GROUND))
        // The tolerance of 4 per check allows small colour drift in areas the erase did not cover.
        assertTrue(shown.near(110, 200, makeImage().getPixel(110, 200), 4)) // the figure stays
        assertTrue(shown.near(360, 335, makeImage().getPixel(360, 335), 4)) // so does the green box
        assertEquals(View.INVISIBLE, editor.binding.vRemove.visibility)
        assertTrue(editor.binding.btnUndo.isEnabled)
        assertTrue(editor.binding.tvSave.isEnabled)
    }

    @Test
    fun aFailedRemovalShowsTheServerErrorPopupAndKeepsTheImageAndTheMarks() {
        tutorialsSeen()
        val editor = openEditor().get()
        editor.lasso(270f, 130f, 570f, 270f)
        AiServer.stop()
        editor.binding.vRemove.performClick()
        // The safe cast yields null until the popup is added, and its view stays null until it is
        // created, so this wait covers both stages.
        waitFor("the error popup") { (editor.supportFragmentManager.findFragmentByTag(BaseActivity.ERROR_TAG) as? ErrorPopupFragment)?.view != null }
        val popup = editor.supportFragmentManager.findFragmentByTag(BaseActivity.ERROR_TAG) as ErrorPopupFragment
        assertEquals(app.getString(R.string.popup_error_unknown_title), popup.getBinding().tvTitle.text.toString())
        assertEquals(app.getString(R.string.popup_error_unknown_body), popup.getBinding().tvContent.text.toString())
        assertFalse(popup.isCancelable)
        assertNull("the loading dialog is gone", editor.supportFragmentManager.findFragmentByTag(BaseActivity.LOADING_TAG))
        assertTrue(editor.viewModel.undoStack.isEmpty())
        assertTrue(editor.shownImage.near(420, 200, BLUE))
        assertEquals(1, editor.drawing.paths.size)
        assertEquals(View.VISIBLE, editor.binding.vRemove.visibility)
        // OK closes the popup and the editor stays
        popup.getBinding().vGoSetting.performClick()
        idle()
        assertNull(editor.supportFragmentManager.findFragmentByTag(BaseActivity.ERROR_TAG))
        assertFalse(editor.isFinishing)
    }

    @Test
    fun theRemoveInterstitialShowsOnceAfterTheConfiguredNumberOfRemovals() {
        tutorialsSeen()
        // The static counter is reset, so removals made by earlier tests don't count toward the
        // threshold.
        AdsService.removeCount = 0
        val editor = openEditor().get()
        idle()
        val ad = AdsService.removeInterstitial!!
        // Each pass marks a different 40-pixel-tall strip and removes it, which makes two
        // completed removals.
        for (top in listOf(130f, 170f)) {
            editor.lasso(270f, top, 570f, top + 40f)
            remove(editor)
        }
        assertSame(ad, AdsService.removeInterstitial) // after_remove_times is 2
        editor.lasso(270f, 220f, 570f, 260f)
        remove(editor)
        idle()
        assertNotSame(ad, AdsService.removeInterstitial) // shown, and the slot loads the next one
    }
}

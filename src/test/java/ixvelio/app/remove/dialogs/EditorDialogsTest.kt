/*
 * Drives the remove-object editor through a removal and a save under Robolectric, and checks the
 * two dialogs BaseActivity shows around them: the loading dialog while a removal runs and the
 * popup after a save. The private saved helper runs the whole save path and returns the popup: it
 * draws a lasso, removes, taps Save and then picks standard quality. Every test first marks the
 * tutorials seen, so the editor opens straight on the pad.
 */
package ixvelio.app.remove.dialogs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.remove.base.BaseActivity
import app.remove.dialog.LoadingDialog
import app.remove.dialog.SaveFinishDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.editor.EditorTestBase
import ixvelio.app.remove.editor.lasso
import ixvelio.app.remove.editor.qualitySheet
import ixvelio.app.remove.editor.remove
import ixvelio.app.remove.editor.savedPopup
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The loading dialog and the saved-image popup of the remove-object editor (BaseActivity). */
class EditorDialogsTest : EditorTestBase() {

    /** Removes the blue box of a 2400 x 1600 photo and saves it at standard quality; returns the shown popup. */
    private fun saved(editor: RemoveObjectActivity): SaveFinishDialogFragment {
        // the saved image reads back as the gallery would serve it
        galleryReadsBack()
        // The image is makeImage(4), 2400 x 1600, so the blue box spans 1120..2240 by 560..1040;
        // this rectangle surrounds it with a 40 pixel margin on each side.
        editor.lasso(1080f, 520f, 2280f, 1080f)
        remove(editor)
        editor.binding.tvSave.performClick()
        // Runs the pending fragment transaction, so qualitySheet can find the sheet by its tag on
        // the next line.
        idle()
        editor.qualitySheet!!.getBinding().vStandardQuality.performClick()
        // The popup can be found by its tag before its view is created, so the wait checks for the
        // view rather than for the fragment.
        waitFor("the saved popup") { (editor.savedPopup as? SaveFinishDialogFragment)?.view != null }
        return editor.savedPopup as SaveFinishDialogFragment
    }

    /**
     * Idles after the click so that any work the click handler posts has run before the caller
     * asserts on its result.
     */
    private fun SaveFinishDialogFragment.tap(id: Int) {
        requireView().findViewById<View>(id)!!.performClick()
        idle()
    }

    @Test
    fun removingShowsANonCancelableLoadingDialogUntilTheResultArrives() {
        tutorialsSeen()
        val editor = openEditor().get()
        // Records each LoadingDialog's text and cancelable flag when the dialog starts, because
        // the dialog is gone again by the time remove returns.
        val shown = mutableListOf<Pair<String, Boolean>>()
        editor.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                if (f is LoadingDialog) shown += f.requireView().findViewById<TextView>(R.id.vContent)!!.text.toString() to f.isCancelable
            }
        }, false)
        editor.lasso(270f, 130f, 570f, 270f)
        remove(editor)
        // Exactly one loading dialog appeared during the removal; it showed the remove-objects
        // text and could not be cancelled.
        assertEquals(listOf(app.getString(R.string.popup_loading_remove_objects) to false), shown)
        // Once the result has arrived, no fragment is left under the loading tag.
        assertNull(editor.supportFragmentManager.findFragmentByTag(BaseActivity.LOADING_TAG))
    }

    @Test
    fun theSavedPopupShowsTheImageSizeAndHomeGoesBackHome() {
        tutorialsSeen()
        val editor = openEditor(makeImage(4)).get()
        val popup = saved(editor)
        val size = popup.requireView().findViewById<TextView>(R.id.tvOutputSize)!!.text.toString()
        // The 2400 x 1600 image saved at standard quality comes out at 1200 x 800, half on each
        // side; the text after the separator is not checked.
        assertTrue(size, size.startsWith("1200x800 · ")) // the standard size
        popup.tap(R.id.btnHome)
        val home = shadowOf(editor).nextStartedActivity!!
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // Home is started with CLEAR_TOP, and the editor finishes itself.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(editor.isFinishing)
    }

    @Test
    fun shareOnTheSavedPopupSendsTheSavedImage() {
        tutorialsSeen()
        val editor = openEditor(makeImage(4)).get()
        val popup = saved(editor)
        popup.tap(R.id.tvShare)
        // The started intent carries the send intent as EXTRA_INTENT, so it is unwrapped before
        // its action and stream are checked.
        val share = shadowOf(editor).nextStartedActivity!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // gallery.keys.last() is the entry written last, which is the image just saved.
        assertEquals(gallery.keys.last(), share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM))
        assertFalse(popup.isAdded)
    }

    @Test
    fun theSavedPopupOffersProToAFreeUserAndNewImageGoesBackToThePicker() {
        tutorialsSeen()
        val editor = openEditor(makeImage(4)).get()
        val popup = saved(editor)
        // A free user sees the unlock button; tapping it opens the premium plans and leaves the
        // editor open.
        assertEquals(View.VISIBLE, popup.requireView().findViewById<View>(R.id.unlockPro)!!.visibility)
        popup.tap(R.id.unlockPro)
        assertEquals(PremiumPlanActivity::class.java.name, shadowOf(editor).nextStartedActivity!!.component!!.className)
        assertFalse(editor.isFinishing)
        // New starts nothing; the editor only finishes itself.
        popup.tap(R.id.vNew)
        assertNull(shadowOf(editor).nextStartedActivity)
        assertTrue(editor.isFinishing)
    }
}

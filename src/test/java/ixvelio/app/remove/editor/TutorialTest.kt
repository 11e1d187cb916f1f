/*
 * Tests the editor's first-run guidance. The overlay steps through three groups with its Next
 * button and writes a preference flag for each step, so it never shows again. Tapping the auto AI
 * spotlight ends it early, switches to the auto tool and starts a scan. When those flags are
 * already set, the brush and lasso tooltips appear one after another as popup windows after a
 * delay, and the first mark brings a removal tooltip. Each tooltip sets its own flag. latestPopup
 * reads the most recent popup window from Robolectric's application shadow.
 */
package ixvelio.app.remove.editor

import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BottomToolsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class TutorialTest : EditorTestBase() {

    @Test
    fun theFirstRunTutorialStepsThroughAutoAiBrushAndOneTouch() {
        val editor = openEditor().get()
        // tutorialBinding is non-null here because no tutorial flag is set yet. The last check
        // shows it is null once the flags are set.
        val overlay = editor.tutorialBinding!!
        assertEquals(View.VISIBLE, overlay.root.visibility)
        assertEquals(View.VISIBLE, overlay.groupAutoAi.visibility)
        assertEquals(editor.getString(R.string.tutorial_prompt_select_autoai), overlay.tvPrompt.text.toString())

        overlay.btnNext.performClick()
        assertEquals(View.VISIBLE, overlay.groupBrush.visibility)
        assertEquals(View.INVISIBLE, overlay.groupAutoAi.visibility)
        assertEquals(editor.getString(R.string.tutorial_prompt_select_brush), overlay.tvPrompt.text.toString())

        overlay.btnNext.performClick()
        assertEquals(View.VISIBLE, overlay.groupOneTouch.visibility)
        assertEquals(editor.getString(R.string.common_finish), overlay.btnNext.text.toString())

        overlay.btnNext.performClick()
        assertEquals(View.GONE, overlay.root.visibility)
        assertTrue(prefs.getBoolean("SHOWN_AI_TUTORIAL", false) && prefs.getBoolean("show_brush", false) &&
            prefs.getBoolean("SHOWN_ONE_TOUCH_TUTORIAL", false))

        // seen once: the next editor opens without the overlay
        assertNull(openEditor().get().tutorialBinding)
    }

    @Test
    fun tappingTheAutoAiSpotlightEndsItsStepAndPicksThatTool() {
        val editor = openEditor().get()
        editor.tutorialBinding!!.tutorialDetectAI.performClick()
        idle()
        assertEquals(View.GONE, editor.tutorialBinding!!.root.visibility)
        assertTrue(prefs.getBoolean("SHOWN_AI_TUTORIAL", false))
        // The spotlight tap also selects the auto tool and shows its detect view, so a scan runs
        // without any further tap.
        assertEquals(BottomToolsView.ToolMode.AUTO, editor.binding.bottomToolsView.mode)
        assertEquals(View.VISIBLE, editor.binding.vObjectDetect.visibility)
        waitFor("the scan") { editor.viewModel.isScanned }
    }

    @Test
    fun theBrushLassoAndRemovalTooltipsShowOnceEach() {
        // commit() writes the flags synchronously, so they are in place when the editor opens on
        // the next line.
        prefs.edit().putBoolean("SHOWN_AI_TUTORIAL", true).putBoolean("show_brush", true)
            .putBoolean("SHOWN_ONE_TOUCH_TUTORIAL", true).commit()
        val editor = openEditor().get()
        // The looper clock is advanced by 600 ms so the delayed brush tooltip gets posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val brushTip = latestPopup()!!
        assertTrue(brushTip.isShowing)
        // The flag is already set while the tip is showing, before anyone closes it.
        assertTrue(prefs.getBoolean("SHOWN_TOOLTIP_EXPLAIN_BRUSH_TOOL", false))

        brushTip.contentView.findViewById<View>(R.id.btnClose)!!.performClick()
        // Closing the brush tip and advancing the clock again brings the next tooltip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val lassoTip = latestPopup()!!
        assertNotSame(brushTip, lassoTip)
        assertTrue(lassoTip.isShowing)
        assertTrue(prefs.getBoolean("SHOWN_TOOLTIP_EXPLAIN_LASSO_TOOL", false))
        lassoTip.dismiss()

        // the first mark brings Remove, and the tooltip that explains it
        editor.lasso(270f, 130f, 570f, 270f)
        idle()
        val removalTip = latestPopup()!!
        assertNotSame(lassoTip, removalTip)
        assertTrue(removalTip.isShowing)
        removalTip.contentView.findViewById<View>(R.id.btnClose)!!.performClick()
        idle()
        assertTrue(prefs.getBoolean("SHOWN_REMOVAL_TUTORIAL", false))

        // Another editor shows no new popup, so the latest popup is still the earlier removal tip.
        openEditor()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertSame(removalTip, latestPopup())
    }

    private fun latestPopup(): PopupWindow? = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow
}

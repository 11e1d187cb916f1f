/*
 * Tests the one-touch flow, where the editor asks the test server to scan for objects and shows a
 * panel of buttons to act on them. One test opens the editor the way home's one-touch entry does,
 * waits for three suggestions that are all selected on the pad, removes them all, and checks the
 * erase request and the pixels. The other stops the server so the scan fails, then restarts it and
 * uses Retry.
 */
package ixvelio.app.remove.editor

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.AiServer

class OneTouchTest : EditorTestBase() {

    /**
     * Finds a button on the panel by comparing its label with the string resource. single() fails
     * the test if no direct child Button, or more than one, has that text.
     */
    private fun RemoveObjectActivity.oneTouchButton(text: Int): Button {
        val panel = binding.oneTouchStateView as ViewGroup
        return (0 until panel.childCount).map { panel.getChildAt(it) }.filterIsInstance<Button>()
            .single { it.text.toString() == getString(text) }
    }

    @Test
    fun oneTouchSuggestsTheObjectsAndRemovesThemAll() {
        tutorialsSeen()
        // as home's One-touch opens it (EXTRA_SHOULD_OPEN_ONE_TOUCH)
        val editor = openEditor(oneTouch = true).get()
        assertEquals(View.VISIBLE, editor.binding.oneTouchStateView.visibility)
        val removeAll = editor.oneTouchButton(R.string.editor_one_touch_remove_all)
        waitFor("the suggestions") { removeAll.visibility == View.VISIBLE }
        assertEquals(3, editor.viewModel._uiState.value.suggestedObject!!.size)
        assertEquals(3, editor.binding.vSnapPad.getSelectedIds().size)

        removeAll.performClick()
        waitFor("the removal") { editor.viewModel._uiState.value.status == 4 }
        assertTrue(AiServer.requests().contains("POST api/v6/erase"))
        val shown = editor.shownImage
        assertTrue(shown.near(110, 200, GROUND) && shown.near(420, 200, GROUND) && shown.near(360, 335, GROUND))
        assertEquals(View.GONE, removeAll.visibility)
    }

    @Test
    fun retryScansAgainAfterAFailedScan() {
        tutorialsSeen()
        val editor = openEditor().get()
        // The server is stopped before the one-touch tab is tapped, so that tab's scan fails and
        // Retry appears.
        AiServer.stop()
        editor.binding.bottomToolsView.getTabAt(2)!!.view.performClick()
        val retry = editor.oneTouchButton(R.string.editor_one_touch_retry)
        waitFor("the failed scan") { editor.viewModel._uiState.value.status == 5 }
        assertEquals(View.VISIBLE, retry.visibility)

        // The server comes back before Retry is tapped, so the second scan can succeed and bring
        // back the three suggestions.
        restartServer()
        retry.performClick()
        waitFor("the suggestions") { editor.viewModel._uiState.value.status == 3 }
        assertEquals(3, editor.viewModel._uiState.value.suggestedObject!!.size)
        assertEquals(View.GONE, retry.visibility)
    }
}

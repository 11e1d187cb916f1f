/*
 * Tests the editor's automatic object scan. Tab 0 of the bottom tools posts to the AI detection
 * endpoint, and the detect panel then replaces the editor tools. The panel's list has a People tab
 * (tab 0) and an Others tab (tab 1). Selection stays in step between list rows, taps on the pad
 * and the select-all toggle, and after a removal the removed object stays in its tab, marked as
 * removed.
 */
package ixvelio.app.remove.editor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.cellTexts
import ixvelio.app.remove.network.model.DetectObjectModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.AiServer

class AutoAiTest : EditorTestBase() {

    /**
     * A box is left, top, right, bottom. For boxes matching the drawn shapes, the green box is 80
     * x 70 = 5600 and the blue box is 280 x 120 = 33600.
     */
    private fun area(o: DetectObjectModel) = (o.box[2] - o.box[0]) * (o.box[3] - o.box[1])

    @Test
    fun theScanListsPeopleAndOthersByAreaAndSelectsThemOnTheListThePadOrAll() {
        tutorialsSeen()
        val editor = openEditor().get()
        val panel = editor.binding.vObjectDetect
        val list = panel.findViewById<RecyclerView>(R.id.rcvObjects)!!
        editor.binding.bottomToolsView.getTabAt(0)!!.view.performClick()
        // Waits for both the view model's detected objects and the panel's adapter items, as the
        // panel is filled after the view model.
        waitFor("the scan") { editor.viewModel.detectedObjects.value.isNotEmpty() && !panel.adapter.items.isEmpty() }
        assertTrue(AiServer.requests().contains("POST api/v6/ai_detection"))
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(View.GONE, editor.binding.vEditor.visibility)

        // People first: the figure; then the two boxes under Others, smaller box first
        assertEquals(listOf("person"), panel.adapter.items.map { it.type })
        assertTrue(list.cellTexts().single().startsWith("Person 1"))
        panel.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.view.performClick()
        idle()
        val others = panel.adapter.items.toList()
        assertEquals(listOf("other", "other"), others.map { it.type })
        // Others are ordered by area, smaller first, so the green box comes before the blue one.
        assertTrue(area(others[0]) < area(others[1]))
        // The detected blue box needs only to be within 20 pixels of the drawn edges at 280 and
        // 560.
        assertTrue(others[1].box[0] in 260f..300f && others[1].box[2] in 540f..580f) // the blue box

        // a tap on a row selects that object on the pad
        list.getChildAt(0).performClick()
        idle()
        // Selecting row 0 selects that object's mask on the pad and shows the Remove button.
        assertEquals(listOf(others[0].requiredMaskId), editor.binding.vSnapPad.getSelectedIds())
        assertEquals(View.VISIBLE, editor.binding.vRemove.visibility)

        // a tap on the blue box on the pad selects it on the list
        drag(editor.drawing, editor.padPoint(420f, 200f))
        idle()
        assertTrue(panel.adapter.items[1].isSelected)
        assertEquals(setOf(others[0].requiredMaskId, others[1].requiredMaskId), editor.binding.vSnapPad.getSelectedIds().toSet())
        val selectAll = panel.findViewById<TextView>(R.id.select_all)!!
        // With every row selected, the toggle reads Unselect all.
        assertEquals(editor.getString(R.string.common_unselect_all), selectAll.text.toString())

        // unselect all, then select all
        selectAll.performClick()
        idle()
        assertTrue(editor.binding.vSnapPad.getSelectedIds().isEmpty())
        selectAll.performClick()
        idle()
        // Select all picks 2 objects, the rows of the open Others tab, not the person.
        assertEquals(2, editor.binding.vSnapPad.getSelectedIds().size)
        assertTrue(panel.adapter.items.all { it.isSelected })
    }

    @Test
    fun aRemovedObjectIsMarkedInTheListOfItsTab() {
        tutorialsSeen()
        val editor = openEditor().get()
        val panel = editor.binding.vObjectDetect
        editor.binding.bottomToolsView.getTabAt(0)!!.view.performClick()
        waitFor("the scan") { !panel.adapter.items.isEmpty() }
        panel.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.view.performClick()
        idle()
        val list = panel.findViewById<RecyclerView>(R.id.rcvObjects)!!
        // Row 0 is the smaller green box, which is then removed.
        list.getChildAt(0).performClick()
        idle()
        remove(editor)
        waitFor("the removed mark") { panel.adapter.items.any { it.isRemoved } }
        assertEquals(listOf("other", "other"), panel.adapter.items.map { it.type })
        // Both Others stay listed after the removal, and only the removed one is marked.
        assertEquals(listOf(true, false), panel.adapter.items.map { it.isRemoved })
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.tvRemoved)!!.visibility)
    }
}

/*
 * Steps through the edit history. Two removals, first the blue box and then the green box, leave
 * two entries in undoStack, and undo and redo move the shown image between them. Revert, once
 * confirmed, empties the stack and brings back exactly the made image, and a later removal starts
 * from that original.
 */
package ixvelio.app.remove.editor

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HistoryTest : EditorTestBase() {

    @Test
    fun undoRedoAndRevertStepThroughTheEdits() {
        tutorialsSeen()
        val editor = openEditor().get()
        val original = makeImage()
        // Surrounds the blue box (280..560 by 140..260) with a 10 pixel margin; the next lasso
        // surrounds the green box (320..400 by 300..370) the same way.
        editor.lasso(270f, 130f, 570f, 270f)
        remove(editor)
        editor.lasso(310f, 290f, 410f, 380f)
        remove(editor)
        assertFalse(editor.shownImage.near(360, 335, original.getPixel(360, 335)))
        assertTrue(editor.shownImage.near(420, 200, GROUND))

        editor.binding.btnUndo.performClick()
        // A tolerance of 4 instead of the default 40 requires undo to bring back the original
        // green pixel almost exactly.
        waitFor("undo") { editor.shownImage.near(360, 335, original.getPixel(360, 335), 4) }
        assertTrue(editor.shownImage.near(420, 200, GROUND)) // the first removal stays
        assertTrue(editor.binding.btnRedo.isEnabled)

        editor.binding.btnRedo.performClick()
        waitFor("redo") { !editor.shownImage.near(360, 335, original.getPixel(360, 335)) }
        // After redoing the last step, there is nothing left to redo.
        assertFalse(editor.binding.btnRedo.isEnabled)

        // revert asks first; cancel keeps the edits, confirm restores the original
        editor.binding.imgReload.performClick()
        idle()
        editor.confirmDialog!!.binding.vCancel.performClick()
        idle()
        // Cancel keeps both removals in the history.
        assertEquals(2, editor.viewModel.undoStack.size)
        editor.binding.imgReload.performClick()
        idle()
        editor.confirmDialog!!.binding.vConfirm.performClick()
        waitFor("revert") { editor.viewModel.undoStack.isEmpty() }
        // sameAs compares every pixel, so the revert must restore the image exactly.
        assertTrue(editor.shownImage.sameAs(original))
        assertFalse(editor.binding.btnUndo.isEnabled)
        assertNull(editor.confirmDialog)
    }

    @Test
    fun aRemovalAfterRevertStartsFromTheOriginal() {
        tutorialsSeen()
        val editor = openEditor().get()
        editor.lasso(270f, 130f, 570f, 270f)
        remove(editor)
        editor.binding.imgReload.performClick()
        idle()
        editor.confirmDialog!!.binding.vConfirm.performClick()
        waitFor("revert") { editor.viewModel.undoStack.isEmpty() }
        editor.lasso(310f, 290f, 410f, 380f)
        remove(editor)
        // The blue box is back at (420, 200) because revert dropped the first removal, while the
        // green box at (360, 335) is now erased.
        assertTrue(editor.shownImage.near(420, 200, BLUE)) // the reverted removal stays undone
        assertTrue(editor.shownImage.near(360, 335, GROUND))
    }
}

/*
 * Checks the editor's back button. With no edit, the editor finishes at once and shows no confirm
 * dialog. After a removal it asks first: Cancel keeps the editor open, and Confirm on a second
 * back press finishes it.
 */
package ixvelio.app.remove.editor

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BackTest : EditorTestBase() {

    @Test
    fun backLeavesAtOnceWithNothingUnsavedAndAsksAfterAnEdit() {
        tutorialsSeen()
        val untouched = openEditor().get()
        untouched.binding.imgBack.performClick()
        assertTrue(untouched.isFinishing)
        assertNull(untouched.confirmDialog)

        val edited = openEditor().get()
        edited.lasso(270f, 130f, 570f, 270f)
        remove(edited)
        edited.binding.imgBack.performClick()
        idle()
        assertFalse(edited.isFinishing)
        edited.confirmDialog!!.binding.vCancel.performClick()
        idle()
        assertFalse(edited.isFinishing)
        edited.binding.imgBack.performClick()
        idle()
        edited.confirmDialog!!.binding.vConfirm.performClick()
        idle()
        assertTrue(edited.isFinishing)
    }
}

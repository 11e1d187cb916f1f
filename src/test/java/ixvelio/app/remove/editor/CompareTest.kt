/*
 * Checks the compare button. After the blue box is removed, the pad's ImageView bound as c is
 * hidden. While the button is held, that view is visible and shows the blue box at (420, 200), and
 * releasing the button hides it again.
 */
package ixvelio.app.remove.editor

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Test

class CompareTest : EditorTestBase() {

    @Test
    fun holdingCompareShowsTheOriginalOverTheEditedImage() {
        tutorialsSeen()
        val editor = openEditor().get()
        editor.lasso(270f, 130f, 570f, 270f)
        remove(editor)
        val original = editor.binding.vSnapPad.binding.c as ImageView
        assertEquals(View.GONE, original.visibility)

        // The touch goes straight to the button; view point (5, 5) only needs to fall inside it.
        touch(editor.binding.btnPreview, MotionEvent.ACTION_DOWN, PointF(5f, 5f))
        assertEquals(View.VISIBLE, original.visibility)
        val shown = (original.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        assertEquals(true, shown.near(420, 200, BLUE))
        touch(editor.binding.btnPreview, MotionEvent.ACTION_UP, PointF(5f, 5f))
        assertEquals(View.GONE, original.visibility)
    }
}

/*
 * Drives the editor's manual marking tools with simulated touches and checks the mask bitmap that
 * the drawing view keeps. First it sets the brush size by dragging the slider with the finger
 * still down. The preview must be as wide as the slider value, and lifting the finger hides it.
 * Next a stroke is drawn in pad coordinates, and its painted band in the mask is measured against
 * half the brush size converted to image pixels. Last, the lasso tab is picked and a closed
 * outline is dragged, and the inside of that outline must be filled.
 */
package ixvelio.app.remove.editor

import android.graphics.Color
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ManualMarkingTest : EditorTestBase() {

    @Test
    fun theBrushPaintsAStrokeOfTheSizeSetOnTheSliderAndTheLassoFillsItsOutline() {
        tutorialsSeen()
        val editor = openEditor().get()
        val slider = editor.binding.vEditor.findViewById<Slider>(R.id.slider)!!
        val y = slider.height / 2f
        // lift = false keeps the thumb held, so the preview can be checked before the separate
        // ACTION_UP.
        drag(slider, PointF(slider.width * 0.5f, y), PointF(slider.width * 0.8f, y), lift = false)
        val size = slider.value.toInt()
        assertTrue("size $size", size > 90)
        assertEquals(View.VISIBLE, editor.binding.brushPreview.visibility)
        assertEquals(size, editor.binding.brushPreview.layoutParams.width)
        touch(slider, MotionEvent.ACTION_UP, PointF(slider.width * 0.8f, y))
        assertEquals(View.GONE, editor.binding.brushPreview.visibility)
        assertEquals(View.INVISIBLE, editor.binding.vRemove.visibility)

        // a stroke across the blue box, at image row 200, with the magnifier (minimap) while drawing
        drag(editor.drawing, editor.padPoint(300f, 200f), editor.padPoint(420f, 200f), lift = false)
        assertEquals(View.VISIBLE, editor.binding.minimap.visibility)
        // The stroke is extended by one more move before lifting, so it runs from image x 300 to
        // 540.
        touch(editor.drawing, MotionEvent.ACTION_MOVE, editor.padPoint(540f, 200f))
        touch(editor.drawing, MotionEvent.ACTION_UP, editor.padPoint(540f, 200f))
        idle()
        assertEquals(View.GONE, editor.binding.minimap.visibility)
        assertEquals(View.VISIBLE, editor.binding.vRemove.visibility)
        // Converts the on-screen brush radius to image pixels. For example, a size of 100 on a
        // view rect 300 wide over an image 600 wide gives 100 / 2 * 600 / 300 = 100.
        val half = size / 2f * EditorTestBase.IMAGE_W / editor.drawing.viewRect.width()
        var mask = editor.drawing.bitmap!!
        assertEquals(EditorTestBase.IMAGE_W, mask.width)
        assertTrue(mask.near(420, 200, Color.WHITE) && Color.alpha(mask.getPixel(420, 200)) == 255)
        // The two probes sit 3 pixels inside and 4 pixels outside the computed edge, which leaves
        // room for rounding at the stroke's border.
        assertEquals(255, Color.alpha(mask.getPixel(420, (200 + half - 3).toInt())))
        assertEquals(0, Color.alpha(mask.getPixel(420, (200 + half + 4).toInt())))

        // lasso: an outline around the green box is filled
        editor.binding.vEditor.getLassoTabView()!!.performClick()
        idle()
        drag(editor.drawing, editor.padPoint(310f, 290f), editor.padPoint(410f, 290f), editor.padPoint(410f, 380f),
            editor.padPoint(310f, 380f))
        mask = editor.drawing.bitmap!!
        assertEquals(255, Color.alpha(mask.getPixel(360, 335)))
        assertEquals(0, Color.alpha(mask.getPixel(300, 335)))
        assertEquals(0, Color.alpha(mask.getPixel(200, 335)))
    }
}

/*
 * Checks the path from the image picker into the editor. An image is selected in the picker, and
 * the intent it starts is captured through Robolectric's shadow and launched by hand. The pad's
 * image view must then hold a bitmap of the source's size and pixels.
 */
package ixvelio.app.remove.editor

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class OpenImageTest : EditorTestBase() {

    @Test
    fun thePickedImageOpensOnThePad() {
        tutorialsSeen()
        val image = makeImage()
        val picker = Robolectric.buildActivity(
            ImagePickerActivity::class.java, ImagePickerActivity.newIntent(app, "remove_object"),
        ).setup().get()
        idle()
        picker.onImageSelected(false, galleryImage(image))
        // The picker may start the editor later than the selection call, so the test waits for an
        // intent to be queued before taking it.
        waitFor("the editor to be opened") { shadowOf(picker).peekNextStartedActivity() != null }
        val next = shadowOf(picker).nextStartedActivity
        assertEquals(RemoveObjectActivity::class.java.name, next.component!!.className)

        val editor = start(next).get()
        val shown = ((editor.binding.vSnapPad.binding.b as ImageView).drawable as BitmapDrawable).bitmap
        assertEquals(image.width, shown.width)
        assertEquals(image.height, shown.height)
        // sameAs also compares bitmap configs, so the shown bitmap is first copied to ARGB_8888.
        assertTrue(shown.copy(Bitmap.Config.ARGB_8888, false).sameAs(image))
        assertTrue(editor.binding.vEditor.isShown)
    }
}

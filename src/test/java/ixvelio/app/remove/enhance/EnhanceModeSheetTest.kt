/*
 * Tests the mode sheet the picker shows for enhance. The picker is built from the class its own
 * intent names, and a photo is selected the way a tile tap does. Choosing the pro option must
 * close the sheet and start only the premium screen, with the enhance-quality source.
 */
package ixvelio.app.remove.enhance

import android.view.View
import app.remove.dialog.EnhanceModeDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.home.HomeTestBase
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric

/** The picker's enhance mode sheet: its pro choice (the free one is home/ImagePickerTest's). */
class EnhanceModeSheetTest : HomeTestBase() {

    @Before
    fun gallery() = emptyGallery()

    @Test
    fun theProChoiceOpensThePremiumScreenInsteadOfTheEditor() {
        val uri = galleryWith(makePhoto())
        grantStorage()
        val intent = ImagePickerActivity.newIntent(app, "enhance_image")
        // The intent's component may name a subclass of ImagePickerActivity, so the class is
        // loaded from it instead of being assumed.
        val activityClass = Class.forName(intent.component!!.className).asSubclass(ImagePickerActivity::class.java)
        val picker = layout(Robolectric.buildActivity(activityClass, intent).setup().get())
        // what a tap on the photo's tile calls
        picker.onImageSelected(false, uri)
        idle()
        val sheet = picker.shown<EnhanceModeDialogFragment>()!!
        sheet.requireView().findViewById<View>(R.id.layoutPro)!!.performClick()
        idle()
        assertNull(picker.shown<EnhanceModeDialogFragment>())
        val next = picker.nextStarted()!!
        assertEquals(PremiumPlanActivity::class.java.name, next.component!!.className)
        assertEquals("select_enhance_quality", next.getStringExtra("source"))
        // A second nextStarted returning null shows that only one activity was started.
        assertNull("the editor does not open", picker.nextStarted())
    }
}

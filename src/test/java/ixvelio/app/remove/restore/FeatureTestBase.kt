package ixvelio.app.remove.restore

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import ixvelio.app.remove.AiServerTestBase
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.annotation.Config

/**
 * Restoration and restyle tests: a free user, the stand-in AI server, the screen opened as the
 * picker opens it on the image the test picked, and a gallery whose writes the test reads back.
 */
@Config(qualifiers = "w411dp-h891dp")
abstract class FeatureTestBase : AiServerTestBase<Activity>() {

    @Before
    fun readableGallery() = galleryReadsBack()

    /** Opens screen as ImagePickerActivity.returnToX does once the pick is stored. */
    fun <T : Activity> open(screen: Class<T>): T = openPicked(screen).also { idle() }

    /** Lays the screen out on the device's display (lists create their cells then). */
    fun layout(activity: Activity) {
        val metrics = activity.resources.displayMetrics
        layout(activity, metrics.widthPixels, metrics.heightPixels)
    }

    fun FragmentActivity.has(tag: String) = supportFragmentManager.findFragmentByTag(tag)?.isAdded == true

    fun View.click() {
        assertTrue("$this is enabled", isEnabled && isShown)
        performClick()
        idle()
    }

    /** A w x h picture: the left half leftColor, the right half rightColor. */
    fun halves(w: Int, h: Int, leftColor: Int, rightColor: Int): Bitmap = picture(w, h, leftColor, Rect(w / 2, 0, w, h) to rightColor)

    /** Restoration and restyle check colours closer than the other screens. */
    fun assertColor(expected: Int, actual: Int) = assertColor(expected, actual, tolerance = 12)
}

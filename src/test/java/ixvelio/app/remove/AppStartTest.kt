/*
 * Robolectric test of the launch path: the splash screen starts HomeActivity, finishes itself and
 * leaves an app-open ad loaded; home then shows both banners, five service cells and seven
 * bottom-sheet items. cellTexts joins each laid-out cell's texts by a recursive walk of its views.
 */
package ixvelio.app.remove

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The texts of a recycler view's cells, in order. */
fun RecyclerView.cellTexts(): List<String> = (0 until childCount).map { i ->
    val texts = mutableListOf<String>()
    // Depth-first over the cell's view tree, so texts come in child order and empty TextViews are
    // skipped.
    fun collect(view: View) {
        if (view is TextView && view.text.isNotEmpty()) texts += view.text.toString()
        if (view is ViewGroup) for (c in 0 until view.childCount) collect(view.getChildAt(c))
    }
    collect(getChildAt(i))
    // Example: a cell with an icon and one text "Enhance" gives "Enhance"; a cell with texts "A"
    // and "B" gives "A B".
    texts.joinToString(" ")
}

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun theLauncherLoadsTheAppOpenAdAndOpensHomeWithItsBannersAndServiceCells() {
        // The ad slot is static: cleared so the assertion below shows the splash screen loaded it
        // during this test.
        AdsService.appOpenAd = null
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // Runs the posted work so the splash screen reaches its start of HomeActivity.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash.get()).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.get().isFinishing)
        assertNotNull(AdsService.appOpenAd)

        // Home is built from the very intent the splash screen started.
        Robolectric.buildActivity(HomeActivity::class.java, next).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val binding = controller.get().binding
            assertEquals(View.VISIBLE, binding.layoutBanner1.visibility)
            assertEquals(View.VISIBLE, binding.layoutBanner2.visibility)
            // Measuring and laying out with fixed bounds makes the recycler create its child
            // cells; before that childCount is 0 and cellTexts is empty.
            binding.rvServices.measure(0, 0)
            binding.rvServices.layout(0, 0, 1080, 1920)
            assertEquals(listOf("Enhance", "Anime Styles", "Restoration", "Restyle", "Sky Replacement"),
                binding.rvServices.cellTexts())
            val sheet = binding.toolsView.findViewById<RecyclerView>(R.id.rvServicesBottomSheet)
            assertEquals(7, sheet!!.adapter!!.itemCount)
        }
    }
}

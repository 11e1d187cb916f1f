package ixvelio.app.remove.sky

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import app.background.removal.BitmapHandler
import app.remove.base.BaseActivity
import com.airbnb.epoxy.EpoxyViewHolder
import ixvelio.app.remove.AiServerTestBase
import ixvelio.app.remove.screen.skywizard.SkyBackgroundItemViewModel
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardFilterAverageColorImageView
import ixvelio.app.remove.screen.skywizard.SkyWizardImageView
import org.junit.Before
import org.robolectric.annotation.Config
import java.net.URL

/**
 * Sky replacement, from the screen the picker opens (SkyWizardActivity on the image stored in
 * BitmapHandler's input file, as ImagePickerActivity.returnToSkyWizard starts it), against the
 * stand-in AI server. The photo: a sky-blue top half, a green ground and a red house rising into
 * the sky.
 */
@Config(qualifiers = "w411dp-h891dp")
abstract class SkyTestBase : AiServerTestBase<SkyWizardActivity>() {

    companion object {
        const val W = 200
        const val H = 160
        val SKY = 0xFF64B5F6.toInt()
        val GROUND = 0xFF4CAF50.toInt()

        /** Points of the photo: in the sky, on the ground, on the house where it rises into the sky. */
        const val SKY_X = 20
        const val SKY_Y = 20
        const val GROUND_X = 20
        const val GROUND_Y = 140
        const val HOUSE_X = 100
        const val HOUSE_Y = 60
    }

    val activity: SkyWizardActivity get() = controller.get()

    @Before
    fun noCachedSkies() {
        // Coil's image loader is static: its memory cache would keep the skies of an earlier test
        coil.Coil.reset()
    }

    /** The sky-blue top, the green ground and the red house rising into the sky. */
    fun makePhoto(): Bitmap =
        picture(W, H, GROUND, Rect(0, 0, W, 80) to SKY, Rect(80, 50, 120, 120) to Color.RED)

    /** Opens the screen with the intent ImagePickerActivity.returnToSkyWizard builds. */
    fun launch(): SkyWizardActivity {
        pick(makePhoto())
        return openPicked(SkyWizardActivity::class.java)
    }

    /** The screen with the photo, its sky mask and the sky tabs. */
    fun open(): SkyWizardActivity = launch().also {
        waitFor("the photo, the sky mask and the skies") {
            val state = it.viewModel.uiState.value
            state.editBitmap != null && state.maskBitmap != null && it.binding.tabLayout.tabCount > 0 &&
                state.progressLoading == null && skyCells().isNotEmpty()
        }
    }

    val skyLayer: SkyWizardImageView get() = activity.binding.editorView.binding.c as SkyWizardImageView
    val photoLayer: SkyWizardFilterAverageColorImageView get() = activity.binding.editorView.binding.b as SkyWizardFilterAverageColorImageView

    /** The sky cells the list shows, with their models. */
    fun skyCells(): List<Pair<View, SkyBackgroundItemViewModel>> {
        val list = activity.binding.rvBackground
        return (0 until list.childCount).map { list.getChildAt(it) }
            .mapNotNull { cell -> ((list.getChildViewHolder(cell) as EpoxyViewHolder).model as? SkyBackgroundItemViewModel)?.let { cell to it } }
    }

    fun skyNames(): List<String?> = skyCells().map { it.second.photoBackground.name }

    /** Taps the sky named name in the list and waits until the sky layer shows it. */
    fun tapSky(name: String) {
        val (cell, model) = skyCells().firstOrNull { it.second.photoBackground.name == name }
            ?: throw AssertionError("no sky \"$name\" among ${skyNames()}")
        cell.performClick()
        val url = model.photoBackground.url
        waitFor("the sky $name on the sky layer") {
            activity.viewModel.uiState.value.selectedItemId == url && activity.binding.editorView.imagePath == url &&
                skyLayer.drawable != null && !activity.viewModel.isLoading.value
        }
    }

    /** The sky picture the server serves under url. */
    fun skyPicture(url: String): Bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }

    /** The sky picture's pixel that lands on photo pixel (x, y): the picture is cut to the photo's size from its centre. */
    fun skyPixelAt(picture: Bitmap, x: Int, y: Int): Int =
        picture.getPixel((picture.width - W) / 2 + x, (picture.height - H) / 2 + y)

    fun savedPopupShown() = activity.supportFragmentManager.findFragmentByTag(BaseActivity.SAVED_POPUP_TAG) != null
}

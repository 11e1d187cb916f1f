package ixvelio.app.remove.anime

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.background.removal.BitmapHandler
import app.quality.QualitySelectorSheet
import app.quarovik.QuaroVikUiModel
import app.remove.dialog.TooltipPopup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.AiServerTestBase
import ixvelio.app.remove.R
import ixvelio.app.remove.home.HomeTestBase
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.anime.effects.EffectsPage
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import server.AiServer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.math.abs

/**
 * Anime styles and results, as Home opens them (the "Anime Styles" service), against the stand-in
 * AI server: a free user, the photo made by the test and put in the device's gallery.
 * Home, the picker and the gallery come from HomeTestBase; the server is set up as AiServerTestBase
 * sets it up (that base opens one screen straight from the picker: these tests go through Home).
 */
abstract class AnimeTestBase : HomeTestBase() {

    companion object {
        /** The app builds its ApiService when the Application starts: the server's address is set before that. */
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheServer() = AiServerTestBase.pointTheAppAtTheServer()

        @AfterClass
        @JvmStatic
        fun clearServerAddress() = AiServerTestBase.clearServerAddress()
    }

    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun serverAndGallery() {
        AiServerTestBase.startServer()
        emptyGallery()
        TooltipPopup.activeTooltips.clear()
    }

    @After
    fun stopServer() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        AiServer.stop()
        if (configChanged) {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
        }
    }

    private var configChanged = false

    /** Remote config as the console would set it: key's value replaced. */
    fun remoteConfig(key: String, value: String) {
        configChanged = true
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(config.getAll() + (key to value))
        config.fetchAndActivate()
    }

    fun <T : android.app.Activity> open(type: Class<T>, intent: android.content.Intent): T =
        layout(Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get())

    // ---- style screen -------------------------------------------------------------------------

    /** Home's "Anime Styles" service: the style screen as Home opens it, its styles loaded. */
    fun openStyles(): EffectSelectionActivity {
        grantStorage()
        val home = startHome()
        home.binding.rvServices.cell("Anime Styles").performClick()
        val styles = open(EffectSelectionActivity::class.java, home.nextStarted()!!)
        waitFor("the styles") { layout(styles); styles.page()?.childCount ?: 0 > 0 }
        return styles
    }

    /** The effect grid of the page shown. */
    fun EffectSelectionActivity.page(): RecyclerView? =
        supportFragmentManager.fragments.filterIsInstance<EffectsPage>()
            .firstOrNull { it.requireArguments().getInt("position") == binding.viewPager.currentItem }
            ?.view as RecyclerView?

    fun EffectSelectionActivity.effect(name: String): View = page()!!.cell(name)

    // ---- picker, quality sheet, result ----------------------------------------------------------

    /** Taps style on the style screen and the photo in the picker it opens; the picker. */
    fun pickPhotoFor(style: String, photo: Bitmap = animePhoto()): ImagePickerActivity {
        val uri = galleryWith(photo)
        val styles = openStyles()
        styles.effect(style).performClick()
        idle()
        val picker = open(ImagePickerActivity::class.java, styles.nextStarted()!!)
        var tile: View? = null
        waitFor("the photo in the picker") {
            layout(picker)
            tile = picker.binding.rvGallery.models().firstOrNull { (_, m) -> (m as? models.ImageItemModel)?.imageUri == uri }?.first
            tile != null
        }
        tile!!.performClick()
        return picker
    }

    /** The quality sheet the picker shows once the photo is stored. */
    fun ImagePickerActivity.qualitySheet(): QualitySelectorSheet {
        var sheet: QualitySelectorSheet? = null
        waitFor("the quality sheet") { sheet = shown(); sheet != null }
        return sheet!!
    }

    /** The result screen the picker opened, once the server's first anime image is on it. */
    fun ImagePickerActivity.resultScreen(): QuaroVikActivity {
        var next: android.content.Intent? = null
        waitFor("the result screen") { next = nextStarted(); next != null }
        val result = open(QuaroVikActivity::class.java, next!!)
        waitFor("the anime image") { layout(result); result.state().selected != null && result.state().resultInfo == null }
        return result
    }

    /** Home → Anime Styles → style → photo → best look → the result screen with its anime image. */
    fun openResult(style: String = "Classic anime", photo: Bitmap = animePhoto()): QuaroVikActivity {
        val picker = pickPhotoFor(style, photo)
        picker.qualitySheet().requireView().findViewById<View>(R.id.best_look)!!.performClick()
        return picker.resultScreen()
    }

    fun QuaroVikActivity.state(): QuaroVikUiModel = viewModel.uiState.value

    /** The image the result screen shows, once its loader put the file's picture up. */
    fun QuaroVikActivity.shownImage(): Bitmap {
        val view = findViewById<ImageView>(R.id.vSnapPad)!!
        var bitmap: Bitmap? = null
        waitFor("the picture on the result view") { bitmap = (view.drawable as? BitmapDrawable)?.bitmap; bitmap != null }
        return bitmap!!
    }

    /** Waits until the result view shows a picture like expected. */
    fun QuaroVikActivity.waitShowing(what: String, expected: Bitmap) {
        val view = findViewById<ImageView>(R.id.vSnapPad)!!
        waitFor(what) { layout(this); (view.drawable as? BitmapDrawable)?.bitmap?.let { alike(sized(it, expected), expected) } == true }
    }

    // ---- images -------------------------------------------------------------------------------

    /** The stand-in server's anime filter for style applied to the stored input image. */
    fun serverFilter(style: String): Bitmap {
        val input = ImageIO.read(File(BitmapHandler.defaultBitmapSource()))
        val images = Class.forName("server.Images")
        val restyle = images.getDeclaredMethod("restyle", BufferedImage::class.java, String::class.java)
        restyle.isAccessible = true
        val out = restyle.invoke(null, input, style) as BufferedImage
        val bitmap = Bitmap.createBitmap(out.width, out.height, Bitmap.Config.ARGB_8888)
        for (y in 0 until out.height) for (x in 0 until out.width) bitmap.setPixel(x, y, out.getRGB(x, y))
        return bitmap
    }

    /** Same size and, on average, each colour channel within tolerance (JPEG's error is a few levels). */
    fun alike(a: Bitmap, b: Bitmap, tolerance: Double = 6.0): Boolean {
        if (a.width != b.width || a.height != b.height) return false
        var sum = 0L
        for (y in 0 until a.height) for (x in 0 until a.width) {
            val p = a.getPixel(x, y)
            val q = b.getPixel(x, y)
            sum += abs(Color.red(p) - Color.red(q)) + abs(Color.green(p) - Color.green(q)) + abs(Color.blue(p) - Color.blue(q))
        }
        return sum.toDouble() / (3 * a.width * a.height) <= tolerance
    }

    /** bitmap at the size of like (a loader may have scaled it to its view). */
    fun sized(bitmap: Bitmap, like: Bitmap): Bitmap =
        if (bitmap.width == like.width && bitmap.height == like.height) bitmap else Bitmap.createScaledBitmap(bitmap, like.width, like.height, true)

    /** A 120 x 80 photo of smooth colour ramps (the anime filter flattens them into bands). */
    fun animePhoto(): Bitmap {
        val bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888)
        for (y in 0 until 80) for (x in 0 until 120) bitmap.setPixel(x, y, Color.rgb(x * 2, y * 3, 128))
        return bitmap
    }
}

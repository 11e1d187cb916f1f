package ixvelio.app.remove.sky

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import app.background.removal.BitmapHandler
import app.remove.base.BaseActivity
import com.airbnb.epoxy.EpoxyViewHolder
import com.google.android.material.slider.Slider
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.skywizard.SkyBackgroundItemViewModel
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardFilterAverageColorImageView
import ixvelio.app.remove.screen.skywizard.SkyWizardImageView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import premium.PremiumState
import server.AiServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.time.Duration
import kotlin.math.abs

/**
 * Sky replacement, from the screen the picker opens (SkyWizardActivity on the image stored in
 * BitmapHandler's input file, as ImagePickerActivity.returnToSkyWizard starts it), against the
 * stand-in AI server. The photo: a sky-blue top half, a green ground and a red house rising into
 * the sky.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
abstract class SkyTestBase {

    companion object {
        private var port = 0

        /** The app builds its ApiService when the Application starts: the server's address is set before that. */
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheServer() {
            port = AiServer.start(0)
            AiServer.stop()
            System.setProperty("ixvelio.base_url", "http://127.0.0.1:$port/")
        }

        @AfterClass
        @JvmStatic
        fun clear() {
            System.clearProperty("ixvelio.base_url")
        }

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

    lateinit var controller: ActivityController<SkyWizardActivity>
    val activity: SkyWizardActivity get() = controller.get()

    /** What the app wrote to the gallery, by MediaStore entry. */
    val gallery = LinkedHashMap<String, ByteArrayOutputStream>()

    @Before
    fun startServer() {
        AiServer.start(port)
        PremiumState.isPremium.value = false
        AdsService.saveInterstitial = null
        AdsService.removeInterstitial = null
        AdsService.skyWizardInterstitial = null
        AdsService.defaultRewardAd = null
        // Coil's image loader is static: its memory cache would keep the skies of an earlier test
        coil.Coil.reset()
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        for (id in 1..20) {
            val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())
            resolver.registerOutputStreamSupplier(uri) { ByteArrayOutputStream().also { gallery[uri.toString()] = it } }
        }
    }

    @After
    fun stopServer() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        AiServer.stop()
    }

    /** The server back on the port the app calls. */
    fun restartServer() = AiServer.start(port)

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Runs the main looper until condition holds (work on Dispatchers.IO runs on real threads). */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    fun makePhoto(): Bitmap {
        val photo = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(photo)
        canvas.drawColor(GROUND)
        val paint = Paint()
        paint.color = SKY
        canvas.drawRect(0f, 0f, W.toFloat(), 80f, paint)
        paint.color = Color.RED
        canvas.drawRect(80f, 50f, 120f, 120f, paint)
        return photo
    }

    /** The photo the picker stored, as the editor reads it. */
    fun pickPhoto(photo: Bitmap = makePhoto()) {
        FileOutputStream(File(BitmapHandler.defaultBitmapSource())).use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Opens the screen with the intent ImagePickerActivity.returnToSkyWizard builds. */
    fun launch(): SkyWizardActivity {
        pickPhoto()
        val intent = Intent(RuntimeEnvironment.getApplication(), SkyWizardActivity::class.java)
            .putExtra(BaseActivity.ARG_IS_SAMPLE_IMAGE, false)
        controller = Robolectric.buildActivity(SkyWizardActivity::class.java, intent).setup()
        return activity
    }

    /** The screen with the photo, its sky mask and the sky tabs. */
    fun open(): SkyWizardActivity = launch().also {
        waitUntil("the photo, the sky mask and the skies") {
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
        waitUntil("the sky $name on the sky layer") {
            activity.viewModel.uiState.value.selectedItemId == url && activity.binding.editorView.imagePath == url &&
                skyLayer.drawable != null && !activity.viewModel.isLoading.value
        }
    }

    /** The sky picture the server serves under url. */
    fun skyPicture(url: String): Bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) }

    /** The sky picture's pixel that lands on photo pixel (x, y): the picture is cut to the photo's size from its centre. */
    fun skyPixelAt(picture: Bitmap, x: Int, y: Int): Int =
        picture.getPixel((picture.width - W) / 2 + x, (picture.height - H) / 2 + y)

    fun savedImages(): List<Bitmap> =
        gallery.values.filter { it.size() > 0 }.map { bytes -> BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size()) }

    fun savedPopupShown() = activity.supportFragmentManager.findFragmentByTag(BaseActivity.SAVED_POPUP_TAG) != null

    fun near(expected: Int, actual: Int, tolerance: Int = 24) =
        abs(Color.red(expected) - Color.red(actual)) <= tolerance &&
            abs(Color.green(expected) - Color.green(actual)) <= tolerance &&
            abs(Color.blue(expected) - Color.blue(actual)) <= tolerance

    fun assertColor(expected: Int, actual: Int, tolerance: Int = 24) =
        assertTrue("expected ${Integer.toHexString(expected)} got ${Integer.toHexString(actual)}", near(expected, actual, tolerance))

    /** A drag on the slider to fraction of its track, released there. */
    fun drag(slider: Slider, fraction: Float) {
        val y = slider.height / 2f
        val pad = slider.trackSidePadding
        val x = pad + (slider.width - 2 * pad) * fraction
        val down = SystemClock.uptimeMillis()
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to x - 10, MotionEvent.ACTION_MOVE to x, MotionEvent.ACTION_UP to x)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at, y, 0)
            slider.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    fun touch(view: View, action: Int) {
        val event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, view.width / 2f, view.height / 2f, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
        idle()
    }
}

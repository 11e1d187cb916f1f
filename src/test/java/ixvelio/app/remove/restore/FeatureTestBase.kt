package ixvelio.app.remove.restore

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.background.removal.BitmapHandler
import app.remove.base.BaseActivity
import ixvelio.app.remove.repository.AdsService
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
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.time.Duration
import kotlin.math.abs

/**
 * Restoration and restyle tests: a free user, the stand-in AI server, the screen opened as the
 * picker opens it on the image the test picked, and a gallery whose writes the test reads back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
abstract class FeatureTestBase {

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
    }

    val app: Application get() = RuntimeEnvironment.getApplication()

    private var controller: ActivityController<out Activity>? = null

    /** The gallery entries the app wrote (images and videos), by content uri, in the order written. */
    val gallery = LinkedHashMap<Uri, File>()

    @Before
    fun serverAndGallery() {
        AiServer.start(port)
        PremiumState.isPremium.value = false
        AdsService.saveInterstitial = null
        AdsService.restorationInterstitial = null
        AdsService.restyleInterstitial = null
        val resolver = shadowOf(app.contentResolver)
        for (collection in listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            for (id in 1..30) {
                val uri = Uri.parse("$collection/$id")
                val file = File(app.cacheDir, "gallery_${collection.pathSegments[1]}_$id")
                resolver.registerOutputStreamSupplier(uri) { FileOutputStream(file).also { gallery[uri] = file } }
                resolver.registerInputStreamSupplier(uri) { FileInputStream(file) }
            }
        }
    }

    @After
    fun stopAll() {
        controller?.pause()?.stop()?.destroy()
        AiServer.stop()
    }

    /** Stores photo as the picker does for the picked image (BitmapHandler's input file). */
    fun pick(photo: Bitmap) {
        FileOutputStream(File(BitmapHandler.defaultBitmapSource())).use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Opens screen as ImagePickerActivity.returnToX does once the pick is stored. */
    fun <T : Activity> open(screen: Class<T>): T {
        val intent = Intent(app, screen).putExtra(BaseActivity.ARG_IS_SAMPLE_IMAGE, false)
        val built = Robolectric.buildActivity(screen, intent).setup()
        controller = built
        idle()
        return built.get()
    }

    /** The server back after a test stopped it. */
    fun restartServer() {
        AiServer.start(port)
    }

    /** Lays the screen out on the device's display (lists create their cells then). */
    fun layout(activity: Activity) {
        val metrics = activity.resources.displayMetrics
        val root = activity.window.decorView
        root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        idle()
    }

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

    fun Activity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity

    fun FragmentActivity.has(tag: String) = supportFragmentManager.findFragmentByTag(tag)?.isAdded == true

    fun View.click() {
        assertTrue("$this is enabled", isEnabled && isShown)
        performClick()
        idle()
    }

    /** The saved gallery images, decoded. */
    fun savedImages(): List<Bitmap> = gallery.filterKeys { it.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()) }
        .values.filter { it.length() > 0 }.map { decode(it) }

    /** The image in file (read as bytes: Robolectric can't decode from a file descriptor on Java 17). */
    fun decode(file: File): Bitmap = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /** A w x h picture: the left half leftColor, the right half rightColor. */
    fun halves(w: Int, h: Int, leftColor: Int, rightColor: Int): Bitmap {
        val photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        for (x in 0 until w) for (y in 0 until h) photo.setPixel(x, y, if (x < w / 2) leftColor else rightColor)
        return photo
    }

    fun assertColor(expected: Int, actual: Int, tolerance: Int = 12) = assertTrue(
        "expected ${Integer.toHexString(expected)} got ${Integer.toHexString(actual)}",
        abs(Color.red(expected) - Color.red(actual)) <= tolerance &&
            abs(Color.green(expected) - Color.green(actual)) <= tolerance &&
            abs(Color.blue(expected) - Color.blue(actual)) <= tolerance,
    )
}

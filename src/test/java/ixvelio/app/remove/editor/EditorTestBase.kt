package ixvelio.app.remove.editor

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.background.removal.BitmapHandler
import app.remove.base.BaseActivity
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.repository.AdsService
import org.junit.After
import org.junit.Assert.fail
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import premium.PremiumState
import server.AiServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Base of the remove-object editor tests: the stand-in AI server on a free port, an image made by
 * the test (a skin-toned upright figure and two boxes on a grey ground) and the editor opened on it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
abstract class EditorTestBase {
    val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        AiServer.start(port)
        PremiumState.isPremium.value = false
        // Ad slots are static: each test starts with none loaded.
        AdsService.saveInterstitial = null
        AdsService.removeInterstitial = null
        AdsService.defaultRewardAd = null
        app.remove.dialog.TooltipPopup.activeTooltips.clear()
    }

    /** What the app wrote to the gallery, by MediaStore entry. */
    val gallery = LinkedHashMap<String, ByteArrayOutputStream>()

    @Before
    fun captureTheGallery() {
        for (id in 1..40) {
            val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())
            shadowOf(context.contentResolver).registerOutputStreamSupplier(uri) { ByteArrayOutputStream().also { gallery[uri.toString()] = it } }
        }
    }

    @After
    fun stopServer() {
        AiServer.stop()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until condition holds (work on Dispatchers.IO runs on real threads). */
    fun waitFor(what: String, timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) {
                idle()
                return
            }
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * A 600 x 400 photo (times scale): grey ground, a skin-toned upright figure at (60..160, 80..330),
     * a large blue box at (280..560, 140..260) and a small green box at (320..400, 300..370).
     */
    fun makeImage(scale: Int = 1): Bitmap {
        val bitmap = Bitmap.createBitmap(IMAGE_W * scale, IMAGE_H * scale, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(scale.toFloat(), scale.toFloat())
        canvas.drawColor(GROUND)
        val paint = Paint()
        paint.color = Color.rgb(224, 172, 140)
        canvas.drawRect(60f, 80f, 160f, 330f, paint)
        paint.color = BLUE
        canvas.drawRect(280f, 140f, 560f, 260f, paint)
        paint.color = Color.rgb(30, 170, 40)
        canvas.drawRect(320f, 300f, 400f, 370f, paint)
        return bitmap
    }

    fun png(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /** The image as a gallery entry, the way the picker lists it: a MediaStore content Uri. */
    fun galleryImage(bitmap: Bitmap = makeImage()): Uri {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "test_photo.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        val bytes = png(bitmap)
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes) }
        return uri
    }

    /** Marks every tutorial step and tooltip as seen, so the editor opens straight on the pad. */
    fun tutorialsSeen() {
        context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
            .putBoolean("SHOWN_AI_TUTORIAL", true).putBoolean("show_brush", true)
            .putBoolean("SHOWN_ONE_TOUCH_TUTORIAL", true).putBoolean("SHOWN_REMOVAL_TUTORIAL", true)
            .putBoolean("SHOWN_TOOLTIP_EXPLAIN_BRUSH_TOOL", true).putBoolean("SHOWN_TOOLTIP_EXPLAIN_LASSO_TOOL", true)
            .commit()
    }

    /**
     * Opens the editor as BaseActivity.returnToRemoveObject does once the picker has stored the
     * picked image in BitmapHandler's input file, and waits until the image is on the pad.
     */
    fun openEditor(bitmap: Bitmap = makeImage(), oneTouch: Boolean = false): ActivityController<RemoveObjectActivity> {
        File(BitmapHandler.defaultBitmapSource()).writeBytes(png(bitmap))
        val intent = Intent(context, RemoveObjectActivity::class.java)
            .putExtra(BaseActivity.ARG_IS_SAMPLE_IMAGE, false)
            .putExtra(BaseActivity.EXTRA_SHOULD_OPEN_ONE_TOUCH, oneTouch)
        return start(intent)
    }

    fun start(intent: Intent): ActivityController<RemoveObjectActivity> {
        val controller = Robolectric.buildActivity(RemoveObjectActivity::class.java, intent).setup()
        waitFor("the picked image on the pad") { controller.get().viewModel.previewBitmap.value != null }
        return controller
    }

    companion object {
        private var port = 0

        /** The Application builds its ApiService before @Before runs: the server's address is set first. */
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheServer() {
            port = AiServer.start(0)
            AiServer.stop()
            System.setProperty("ixvelio.base_url", "http://127.0.0.1:$port/")
        }

        @AfterClass
        @JvmStatic
        fun clearServerAddress() {
            System.clearProperty("ixvelio.base_url")
        }

        const val IMAGE_W = 600
        const val IMAGE_H = 400
        val GROUND = Color.rgb(128, 128, 128)
        val BLUE = Color.rgb(30, 60, 200)
    }
}

/** A finger drag over view through points (view coordinates): down, moves, up. */
fun drag(view: View, vararg points: android.graphics.PointF, lift: Boolean = true) {
    touch(view, android.view.MotionEvent.ACTION_DOWN, points.first())
    points.drop(1).forEach { touch(view, android.view.MotionEvent.ACTION_MOVE, it) }
    if (lift) touch(view, android.view.MotionEvent.ACTION_UP, points.last())
}

fun touch(view: View, action: Int, p: android.graphics.PointF) {
    val now = android.os.SystemClock.uptimeMillis()
    val event = android.view.MotionEvent.obtain(now, now, action, p.x, p.y, 0)
    view.dispatchTouchEvent(event)
    event.recycle()
}

/** The pad's drawing layer and the view point over image pixel (x, y). */
val RemoveObjectActivity.drawing get() = binding.vSnapPad.binding.d as ixvelio.app.remove.customview.SnapDrawingView

fun RemoveObjectActivity.padPoint(x: Float, y: Float): android.graphics.PointF {
    val rect = drawing.viewRect
    return android.graphics.PointF(rect.left + x * rect.width() / drawing.imageWidth, rect.top + y * rect.height() / drawing.imageHeight)
}

/** The image shown on the pad. */
val RemoveObjectActivity.shownImage: Bitmap
    get() = ((binding.vSnapPad.binding.b as android.widget.ImageView).drawable as android.graphics.drawable.BitmapDrawable).bitmap

/** Whether pixel (x, y) of bitmap is close to colour. */
fun Bitmap.near(x: Int, y: Int, colour: Int, tolerance: Int = 40): Boolean {
    val p = getPixel(x, y)
    return Math.abs(Color.red(p) - Color.red(colour)) <= tolerance && Math.abs(Color.green(p) - Color.green(colour)) <= tolerance &&
        Math.abs(Color.blue(p) - Color.blue(colour)) <= tolerance
}

/** Outlines image rectangle (l, t, r, b) with the lasso. */
fun RemoveObjectActivity.lasso(l: Float, t: Float, r: Float, b: Float) {
    binding.vEditor.getLassoTabView()!!.performClick()
    drag(drawing, padPoint(l, t), padPoint(r, t), padPoint(r, b), padPoint(l, b))
}

/** The confirm dialog the screen shows (BaseActivity.showConfirmDialog), if any. */
val RemoveObjectActivity.confirmDialog: app.remove.dialog.ConfirmDialog?
    get() = supportFragmentManager.findFragmentByTag(app.remove.base.BaseActivity.CONFIRM_TAG) as? app.remove.dialog.ConfirmDialog

/** The quality sheet the Save button shows, if any. */
val RemoveObjectActivity.qualitySheet: app.remove.dialog.ImageQualityDialog?
    get() = supportFragmentManager.findFragmentByTag("DownloadImageSelectionFragment") as? app.remove.dialog.ImageQualityDialog

/** The saved-image popup (BaseActivity.showSavedImagePopup), if shown. */
val RemoveObjectActivity.savedPopup: androidx.fragment.app.Fragment?
    get() = supportFragmentManager.findFragmentByTag(app.remove.base.BaseActivity.SAVED_POPUP_TAG)

/** Taps Remove and waits until the erased image is shown and the marks are cleared (EditorEvent.RemoveDone). */
fun EditorTestBase.remove(editor: RemoveObjectActivity) {
    val steps = editor.viewModel.undoStack.size
    editor.binding.vRemove.performClick()
    waitFor("the removal") { editor.viewModel.undoStack.size > steps && editor.drawing.paths.isEmpty() }
}

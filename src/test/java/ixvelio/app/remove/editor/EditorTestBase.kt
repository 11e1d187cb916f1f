package ixvelio.app.remove.editor

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.background.removal.BitmapHandler
import app.remove.base.BaseActivity
import app.remove.dialog.TooltipPopup
import ixvelio.app.remove.AiServerTestBase
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * Base of the remove-object editor tests: the stand-in AI server on a free port, an image made by
 * the test (a skin-toned upright figure and two boxes on a grey ground) and the editor opened on it.
 */
@Config(qualifiers = "w411dp-h891dp")
abstract class EditorTestBase : AiServerTestBase<RemoveObjectActivity>(clockStepMillis = 0, waitMillis = 30_000) {

    @Before
    fun noTooltipOpen() {
        TooltipPopup.activeTooltips.clear()
    }

    /** The editor's waits also run what the condition's change posted. */
    override fun waitFor(what: String, timeoutMs: Long, condition: () -> Boolean) {
        super.waitFor(what, timeoutMs, condition)
        idle()
    }

    /**
     * A 600 x 400 photo (times scale): grey ground, a skin-toned upright figure at (60..160, 80..330),
     * a large blue box at (280..560, 140..260) and a small green box at (320..400, 300..370).
     */
    fun makeImage(scale: Int = 1): Bitmap {
        fun box(l: Int, t: Int, r: Int, b: Int) = Rect(l * scale, t * scale, r * scale, b * scale)
        return picture(
            IMAGE_W * scale, IMAGE_H * scale, GROUND,
            box(60, 80, 160, 330) to Color.rgb(224, 172, 140),
            box(280, 140, 560, 260) to BLUE,
            box(320, 300, 400, 370) to Color.rgb(30, 170, 40),
        )
    }

    fun png(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /** The image as a gallery entry, the way the picker lists it: a MediaStore content Uri. */
    fun galleryImage(bitmap: Bitmap = makeImage()): Uri {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "test_photo.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        val bytes = png(bitmap)
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes) }
        return uri
    }

    /** Marks every tutorial step and tooltip as seen, so the editor opens straight on the pad. */
    fun tutorialsSeen() {
        prefs.edit()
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
        pick(bitmap)
        return start(pickedIntent(RemoveObjectActivity::class.java).putExtra(BaseActivity.EXTRA_SHOULD_OPEN_ONE_TOUCH, oneTouch))
    }

    /** Opens the editor on intent (left open after the test, as the editor tests always did). */
    fun start(intent: Intent): ActivityController<RemoveObjectActivity> {
        val controller = Robolectric.buildActivity(RemoveObjectActivity::class.java, intent).setup()
        waitFor("the picked image on the pad") { controller.get().viewModel.previewBitmap.value != null }
        return controller
    }

    companion object {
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
fun Bitmap.near(x: Int, y: Int, colour: Int, tolerance: Int = 40): Boolean = ixvelio.app.remove.near(colour, getPixel(x, y), tolerance)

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
    val shown = editor.viewModel.previewBitmap.value
    editor.binding.vRemove.performClick()
    waitFor("the removal") { editor.viewModel.undoStack.size > steps && editor.viewModel.previewBitmap.value !== shown && editor.drawing.paths.isEmpty() }
}

/*
 * Exercises the remove-background flow end to end. A 200 by 160 white image with a red square is
 * stored through pick, RemoveBackgroundActivity is opened on it, and AiServer returns the cut-out
 * mask for the square. Helpers find the fragment shown in the nav host, wait for the mask to reach
 * the editor's pad, replay brush strokes and pinches as MotionEvents in pad coordinates, and read
 * the edited mask back through exportMask. The tests move between the editor, crop and edit
 * background, checking mask alpha, saved gallery files, undo and redo history, error popups, and
 * which interstitial or reward ads are shown or preloaded.
 */
package ixvelio.app.remove.removebg

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.background.removal.BitmapHandler
import app.colorpicker.ColorPickerDialogFragment
import app.remove.base.BaseActivity
import app.remove.dialog.DownloadSelectionDialogFragment
import com.canhub.cropper.CropImageView
import ixvelio.app.remove.AiServerTestBase
import ixvelio.app.remove.R
import ixvelio.app.remove.near
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundGroup
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editbackground.RemoveBackgroundImagePickerActivity
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import server.AiServer
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.abs

/**
 * Remove background, from the screen the picker opens (RemoveBackgroundActivity on the image stored
 * in BitmapHandler's input file), against the stand-in AI server: the cut-out, the brush, refresh,
 * save, crop and edit background.
 */
@Config(qualifiers = "w1080dp-h1920dp")
class RemoveBackgroundTest : AiServerTestBase<RemoveBackgroundActivity>() {

    /**
     * W and H are the picked image's size. Mask, pad and saved-image widths are compared against
     * them, and crops must come out smaller.
     */
    companion object {
        const val W = 200
        const val H = 160
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** White picture with a red square (60..140 x 40..120): the foreground the server cuts out. */
    private fun pickImage() = pick(picture(W, H, Color.WHITE, Rect(60, 40, 140, 120) to Color.RED))

    /**
     * The nav host's primaryNavigationFragment is the destination on screen. It is null while the
     * host has no fragment, so callers that are still waiting cast with as?.
     */
    private fun current(): Fragment? =
        controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_remove_background)
            ?.childFragmentManager?.primaryNavigationFragment

    /** Opens the screen as BaseActivity.returnToRemoveBackground does once the picker stored the image. */
    private fun launch(): RemoveBackgroundMainEditorFragment {
        // The picture must be stored before openPicked builds the activity, because the screen
        // opens on the image already stored.
        pickImage()
        openPicked(RemoveBackgroundActivity::class.java)
        // This returns before the cut-out arrives, so launch suits the tests that expect a failure
        // or that check ads, and open() adds the wait.
        return current() as RemoveBackgroundMainEditorFragment
    }

    /** The editor, once the server's cut-out is on its pad. */
    private fun open(): RemoveBackgroundMainEditorFragment = launch().also { waitForCutOut(it) }

    /**
     * All three conditions must hold. The state has a mask, the pad shows that very mask (checked
     * by identity, so an older mask still on the pad won't pass), and background processing has
     * finished.
     */
    private fun waitForCutOut(editor: RemoveBackgroundMainEditorFragment) = waitFor("the cut-out on the pad") {
        val mask = editor.mainViewModel.editorState.value.maskBitmap
        mask != null && editor.binding.vSnapPad.currentMask === mask && !editor.mainViewModel.editorState.value.isBackgroundProcessingRunning
    }

    /**
     * exportMask hands the bitmap to a callback. Reading it right after the call only works if the
     * callback has run before exportMask returns; otherwise the !! fails.
     */
    private fun editedMask(editor: RemoveBackgroundMainEditorFragment): Bitmap {
        var mask: Bitmap? = null
        editor.binding.vSnapPad.exportMask { mask = it }
        return mask!!
    }

    /** A brush stroke on the pad through the image pixels given (the first one is where the finger lands). */
    private fun stroke(editor: RemoveBackgroundMainEditorFragment, vararg points: Pair<Float, Float>) {
        val pad = editor.binding.vSnapPad
        val brush = pad.brushImageView
        // Each image pixel is mapped through the brush view's imageMatrix, then offset by the
        // brush view's padding, its left and top, and its parent's left and top, then shifted by
        // the pan and scaled by realZoom. For example, with an identity matrix, no offsets, no pan
        // and a zoom of 2, pixel (70, 80) lands at (140, 160).
        val screen = points.map { (x, y) ->
            val p = floatArrayOf(x, y)
            brush.imageMatrix.mapPoints(p)
            val cx = p[0] + brush.paddingLeft + brush.left + (brush.parent as View).left
            val cy = p[1] + brush.paddingTop + brush.top + (brush.parent as View).top
            (cx + pad.panX) * pad.realZoom to (cy + pad.panY) * pad.realZoom
        }
        // All events share one downTime, so the pad sees a single gesture rather than separate
        // touches.
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, at: Pair<Float, Float>) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.first, at.second, 0)
            pad.dispatchTouchEvent(event)
            event.recycle()
        }
        // DOWN lands on the first point, MOVE visits the rest and UP repeats the last one, so a
        // stroke needs at least one point; with only one point, DOWN and UP fall on the same spot.
        send(MotionEvent.ACTION_DOWN, screen.first())
        screen.drop(1).forEach { send(MotionEvent.ACTION_MOVE, it) }
        send(MotionEvent.ACTION_UP, screen.last())
        // Running the looper here makes the mask and the undo state reflect the stroke before any
        // assertion reads them.
        idle()
    }

    /**
     * As these tests read it, an alpha of 255 means the pixel is kept and 0 means it is cleared.
     */
    private fun alpha(mask: Bitmap, x: Int, y: Int) = Color.alpha(mask.getPixel(x, y))

    /**
     * The popup is looked up by tag on the activity's fragment manager, so this works for saves
     * from both the editor and edit background.
     */
    private fun savedPopupShown() =
        controller.get().supportFragmentManager.findFragmentByTag(BaseActivity.SAVED_POPUP_TAG) != null

    /** Opens edit background from the editor, with its tabs filled from the server. */
    private fun openEditBackground(): EditBackgroundFragment {
        // Edit background counts as ready only when its binding exists, the edit bitmap is set and
        // all five tabs are present.
        val editor = open()
        editor.binding.editBackground.performClick()
        waitFor("edit background") {
            val screen = current() as? EditBackgroundFragment
            screen?.binding != null && screen.viewModel.state.value.editBitmap != null &&
                screen.binding.tabLayout.tabCount == 5
        }
        return current() as EditBackgroundFragment
    }

    /** The list cell at adapter position, scrolled into view. */
    private fun cell(list: RecyclerView, position: Int): View {
        // Scrolling first makes sure a ViewHolder exists for a far position; without it the !!
        // would fail.
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun backgroundShown(screen: EditBackgroundFragment): ImageView =
        screen.binding.snapPad.findViewById<ImageView>(R.id.backgroundImage)!!

    /** Save through the tier dialog's pro choice (an ad, then the save). */
    private fun saveEditedBackground(screen: EditBackgroundFragment) {
        // The tier dialog lives in the fragment's child manager, not the activity's. vPro is the
        // choice that goes through an ad and then saves, while vFree opens the plans screen
        // instead.
        screen.binding.saveButton.performClick()
        idle()
        val dialog = screen.childFragmentManager.findFragmentByTag("DownloadSelectionDialogFragment") as DownloadSelectionDialogFragment
        dialog.requireView().findViewById<View>(R.id.vPro)!!.performClick()
        waitFor("the saved popup") { savedPopupShown() }
    }

    // ---- the cut-out editor -------------------------------------------------------------------

    @Test
    fun thePickedImageIsCutOutByTheServer() {
        // POST api/rmbg/v1 is the server request that produced the cut-out.
        val editor = open()
        assertTrue(AiServer.requests().contains("POST api/rmbg/v1"))
        val mask = editedMask(editor)
        assertEquals(W, mask.width)
        assertEquals(H, mask.height)
        // (100, 80) lies inside the red square (60..140 by 40..120), so the mask keeps it; (10,
        // 10) is white background, so the mask clears it.
        assertEquals(255, alpha(mask, 100, 80))
        assertEquals(0, alpha(mask, 10, 10))
        // The pad shows the picked image at its full width of 200.
        assertEquals(W, editor.binding.vSnapPad.imageBitmap!!.width)
    }

    @Test
    fun aFailedCutOutShowsTheErrorAndRetryRunsItAgain() {
        // With the server stopped before launch, the first cut-out request fails, so the retry
        // button and the error popup appear together.
        AiServer.stop()
        val editor = launch()
        waitFor("the connection error") {
            editor.binding.btnRetry.visibility == View.VISIBLE &&
                controller.get().supportFragmentManager.findFragmentByTag(BaseActivity.ERROR_TAG) != null
        }
        // The failed attempt leaves no mask in the state.
        assertEquals(null, editor.mainViewModel.editorState.value.maskBitmap)

        // Retry works on the same editor once the server is back, and a successful cut-out hides
        // the button again.
        restartServer()
        editor.binding.btnRetry.performClick()
        waitForCutOut(editor)
        assertEquals(View.GONE, editor.binding.btnRetry.visibility)
        assertEquals(255, alpha(editedMask(editor), 100, 80))
    }

    @Test
    fun backAsksBeforeLeavingAnUnsavedCutOut() {
        val editor = open()
        // Back on an unsaved cut-out shows a confirm dialog instead of finishing, and only
        // vConfirm finishes the activity.
        editor.binding.back.performClick()
        idle()
        val confirm = controller.get().supportFragmentManager.findFragmentByTag(BaseActivity.CONFIRM_TAG) as app.remove.dialog.ConfirmDialog
        assertFalse(controller.get().isFinishing)
        confirm.requireView().findViewById<View>(R.id.vConfirm)!!.performClick()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun theBrushErasesAndRestoresTheMaskWithUndoAndRedo() {
        val editor = open()
        // The stroke runs along y = 80 from x = 70 to x = 130, across the middle of the red
        // square. It clears (100, 80) and leaves y = 60 untouched.
        stroke(editor, 70f to 80f, 80f to 80f, 105f to 80f, 130f to 80f)
        assertEquals(0, alpha(editedMask(editor), 100, 80))
        assertEquals(255, alpha(editedMask(editor), 100, 60))
        assertTrue(editor.binding.undo.isEnabled)

        editor.binding.undo.performClick()
        idle()
        assertEquals(255, alpha(editedMask(editor), 100, 80))
        editor.binding.redo.performClick()
        idle()
        assertEquals(0, alpha(editedMask(editor), 100, 80))

        // Tab 1 switches the brush to restoring. A stroke down x = 20 over the white background
        // brings back alpha 255 at (20, 45), while (40, 45) stays cleared, so the brush reaches
        // less than 20 pixels to the side.
        editor.binding.tabLayout.getTabAt(1)!!.select()
        stroke(editor, 20f to 20f, 20f to 30f, 20f to 45f, 20f to 60f)
        assertEquals(255, alpha(editedMask(editor), 20, 45))
        assertEquals(0, alpha(editedMask(editor), 40, 45))
    }

    @Test
    fun refreshGoesBackToTheAiMask() {
        val editor = open()
        stroke(editor, 70f to 80f, 80f to 80f, 105f to 80f, 130f to 80f)
        assertEquals(0, alpha(editedMask(editor), 100, 80))

        // Refresh brings back the AI mask and also clears the undo history, so undo is disabled
        // afterwards.
        editor.binding.btnRefresh.performClick()
        waitFor("the AI mask back") { alpha(editedMask(editor), 100, 80) == 255 }
        assertFalse(editor.binding.undo.isEnabled)
    }

    @Test
    fun saveWritesTheCutOutAsAPngWithAlphaToTheGallery() {
        val editor = open()
        stroke(editor, 70f to 80f, 80f to 80f, 105f to 80f, 130f to 80f)
        // The save runs straight from the editor, with no tier dialog in between.
        editor.binding.save.performClick()
        waitFor("the saved popup") { savedPopupShown() }

        val saved = savedImages().single()
        assertEquals(W, saved.width)
        // Cleared pixels are saved transparent, and the kept square keeps its opaque red, so the
        // file carries alpha.
        assertEquals(0, Color.alpha(saved.getPixel(10, 10)))
        assertEquals(0, Color.alpha(saved.getPixel(100, 80)))
        assertEquals(Color.RED, saved.getPixel(100, 60))
    }

    // ---- crop ---------------------------------------------------------------------------------

    @Test
    fun cropCutsImageAndMaskToTheChosenRatioAndReturns() {
        // Robolectric has no OpenGL for the crop library's largest-texture query: its own fallback size
        com.canhub.cropper.BitmapUtils::class.java.getDeclaredField("mMaxTextureSize")
            .apply { isAccessible = true }.setInt(null, 2048)
        val editor = open()
        editor.binding.btnCrop.performClick()
        // The crop screen counts as ready once its binding exists and a crop rectangle is set.
        waitFor("the crop screen with the image") {
            val crop = current() as? CropImageFragment
            crop?.binding != null && (crop.binding.d as CropImageView).cropRect != null
        }
        val crop = current() as CropImageFragment
        val chips = crop.binding.f as RecyclerView
        // Each ratio chip is matched by all of its text joined together, so single fails if "1:1"
        // matches no chip or more than one. The click goes to the chip's first child.
        val square = (0 until chips.childCount).map { chips.getChildAt(it) as ViewGroup }.single { texts(it) == "1:1" }
        square.getChildAt(0).performClick()
        idle()
        val rect = (crop.binding.d as CropImageView).cropRect!!
        // A square crop may be off by one pixel from rounding. The height of 160 limits a square
        // to less than the width of 200.
        assertTrue("square crop $rect", abs(rect.width() - rect.height()) <= 1)
        assertTrue(rect.width() < W)

        (crop.binding.e as View).performClick()
        // The editor counts as back once the state's editing bitmap has the crop rectangle's
        // width.
        waitFor("the editor with the cropped image") {
            current() is RemoveBackgroundMainEditorFragment &&
                editor.mainViewModel.editorState.value.editingBitmap?.width == rect.width()
        }
        val state = editor.mainViewModel.editorState.value
        assertEquals(rect.height(), state.editingBitmap!!.height)
        assertEquals(rect.width(), state.maskBitmap!!.width)
        assertEquals(rect.height(), state.maskBitmap!!.height)
        // the red square's pixel (100, 80) is now at (100 - left, 80 - top), in image and mask
        assertEquals(Color.RED, state.editingBitmap!!.getPixel(100 - rect.left, 80 - rect.top))
        assertEquals(255, Color.alpha(state.maskBitmap!!.getPixel(100 - rect.left, 80 - rect.top)))
    }

    /**
     * Joins the text of every TextView under the view, depth first in child order, with no
     * separators; other views add nothing.
     */
    private fun texts(view: View): String = when (view) {
        is android.widget.TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }

    // ---- edit background ----------------------------------------------------------------------

    @Test
    fun aPaletteColourFillsTheBackgroundAndIsSaved() {
        val screen = openEditBackground()
        // The screen starts on the transparent colour "#00000000".
        assertEquals("#00000000", screen.viewModel.state.value.selectedItemId!!.second)
        // the palette: the colour picker card, then a spacer and a swatch per colour
        val colors = (screen.viewModel.state.value.backgroundTypes!![0] as BackgroundGroup.ColorGroup).colors
        // Colour i sits at adapter position (i + 1) * 2, so colour 0 is at 2 and colour 1 at 4,
        // with the picker card at 0 and the spacers at odd positions.
        cell(screen.binding.recyclerView, (colors.indexOf("#00FF00") + 1) * 2).performClick()
        idle()
        assertEquals("#00FF00", screen.viewModel.state.value.selectedItemId!!.second)
        assertEquals(Color.GREEN, (backgroundShown(screen).drawable as ColorDrawable).color)

        saveEditedBackground(screen)
        val saved = savedImages().single()
        assertColor(Color.GREEN, saved.getPixel(10, 10))
        assertColor(Color.RED, saved.getPixel(100, 80))
    }

    @Test
    fun aCustomColourComesFromTheColourPicker() {
        val screen = openEditBackground()
        // Position 0 is the colour picker card, and clicking it adds the picker dialog to the
        // fragment's child manager.
        cell(screen.binding.recyclerView, 0).performClick()
        idle()
        val picker = screen.childFragmentManager.fragments.filterIsInstance<ColorPickerDialogFragment>().single()
        // a touch on the palette: the colour under the finger becomes the picker's colour
        picker.binding.colorPickerView.setPureColor(Color.rgb(255, 128, 0))
        picker.binding.colorPickerView.fireColorListener(Color.rgb(255, 128, 0), true)
        picker.binding.select.performClick()
        idle()

        val selected = screen.viewModel.state.value.selectedItemId!!
        // The custom colour is stored as an ARGB hex string with full alpha, and it is also added
        // to the colour group's list.
        assertEquals("#FFFF8000", selected.second)
        assertTrue((selected.first as BackgroundGroup.ColorGroup).colors.contains("#FFFF8000"))
        assertEquals(Color.rgb(255, 128, 0), (backgroundShown(screen).drawable as ColorDrawable).color)
    }

    @Test
    fun templatePhotosComeFromTheServerByCategory() {
        val screen = openEditBackground()
        val tabs = screen.binding.tabLayout
        // Tabs follow the groups in backgroundTypes. Later tests select tab 3 for gradients and
        // tab 4 for patterns by index.
        assertEquals(listOf("Color", "Upload", "Colors", "Gradients", "Patterns"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(AiServer.requests().contains("GET assets/removebg/backgrounds.json"))

        tabs.getTabAt(3)!!.select()
        idle()
        val gradients = screen.viewModel.state.value.backgroundTypes!![3] as BackgroundGroup.PhotoGroup
        assertEquals(2, gradients.backgrounds.size)
        val ocean = gradients.backgrounds.indexOfFirst { it.url!!.endsWith("gradient_ocean.jpg") }
        // In a photo group, photo i sits at adapter position (i + 1) * 2 - 1, so photo 0 is at 1
        // and photo 1 at 3.
        cell(screen.binding.recyclerView, (ocean + 1) * 2 - 1).performClick()
        // The photo is fetched from the server, so the test waits until a BitmapDrawable has
        // replaced the colour.
        waitFor("the photo behind the cut-out") { backgroundShown(screen).drawable is BitmapDrawable }
        assertTrue(screen.viewModel.state.value.selectedItemId!!.second.endsWith("gradient_ocean.jpg"))

        saveEditedBackground(screen)
        val saved = savedImages().single()
        // the ocean gradient runs from 0x00ACC1 at the top to 0x1A237E at the bottom
        assertColor(0xFF00ACC1.toInt(), saved.getPixel(10, 1))
        assertColor(Color.RED, saved.getPixel(100, 80))
    }

    @Test
    fun anOwnPhotoFromThePickerBecomesTheBackground() {
        val screen = openEditBackground()
        screen.binding.tabLayout.getTabAt(1)!!.select()
        idle()
        cell(screen.binding.recyclerView, 0).performClick()
        val started = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(RemoveBackgroundImagePickerActivity::class.java.name, started.intent.component!!.className)
        assertTrue(started.intent.getBooleanExtra("SHOULD_SEND_RESULT", false))

        // the picker hands back the gallery entry picked
        val resolver = app.contentResolver
        // Inserting an empty MediaStore row yields a content Uri, and the shadow resolver then
        // serves a 300 by 300 magenta PNG for it. Whatever the screen opens from that Uri decodes
        // to magenta.
        val photo = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, android.content.ContentValues())!!
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        shadowOf(resolver).registerInputStreamSupplier(photo) { java.io.ByteArrayInputStream(png) }
        // Delivering RESULT_OK with the Uri as data plays the picker's answer to the request it
        // started, and the selection id becomes the Uri string.
        shadowOf(controller.get()).receiveResult(started.intent, android.app.Activity.RESULT_OK, Intent().setData(photo))
        waitFor("the own photo behind the cut-out") { backgroundShown(screen).drawable is BitmapDrawable }
        assertEquals(photo.toString(), screen.viewModel.state.value.selectedItemId!!.second)

        saveEditedBackground(screen)
        val saved = savedImages().single()
        assertColor(Color.MAGENTA, saved.getPixel(10, 10))
        assertColor(Color.RED, saved.getPixel(100, 80))
    }

    @Test
    fun theSliderSetsOpacityWithUndoAndRedo() {
        val screen = openEditBackground()
        val colors = (screen.viewModel.state.value.backgroundTypes!![0] as BackgroundGroup.ColorGroup).colors
        cell(screen.binding.recyclerView, (colors.indexOf("#00FF00") + 1) * 2).performClick()
        idle()
        // Dragging halfway sets an opacity near 50 on a 0..100 scale, and the 45..55 range allows
        // for touch rounding. The colour's alpha is 255 * opacity / 100 truncated, so 50 gives
        // 127.
        drag(screen.binding.slider, 0.5f)
        val opacity = screen.viewModel.state.value.opacity
        assertTrue("opacity $opacity", opacity in 45f..55f)
        assertEquals((255 * opacity / 100).toInt(), Color.alpha((backgroundShown(screen).drawable as ColorDrawable).color))

        screen.binding.undoButton.performClick()
        idle()
        // Undo returns to the full opacity of 100, and redo restores exactly the dragged value.
        assertEquals(100f, screen.viewModel.state.value.opacity)
        assertEquals(255, Color.alpha((backgroundShown(screen).drawable as ColorDrawable).color))
        screen.binding.redoButton.performClick()
        idle()
        assertEquals(opacity, screen.viewModel.state.value.opacity)

        // a new edit after an undo drops the undone one: redo brings nothing back
        screen.binding.undoButton.performClick()
        // This drag comes after an undo, so it replaces the undone step, and the redo below must
        // leave this newest opacity in place.
        drag(screen.binding.slider, 0.2f)
        idle()
        val newOpacity = screen.viewModel.state.value.opacity
        screen.binding.redoButton.performClick()
        idle()
        assertEquals(newOpacity, screen.viewModel.state.value.opacity)
    }

    @Test
    fun theSliderBlursAPhotoBackground() {
        val screen = openEditBackground()
        screen.binding.tabLayout.getTabAt(4)!!.select()
        idle()
        val patterns = screen.viewModel.state.value.backgroundTypes!![4] as BackgroundGroup.PhotoGroup
        val stripes = patterns.backgrounds.indexOfFirst { it.url!!.endsWith("pattern_stripes.jpg") }
        cell(screen.binding.recyclerView, stripes * 2 + 1).performClick()
        waitFor("the photo behind the cut-out") { backgroundShown(screen).drawable is BitmapDrawable }
        // Before any blur, more than 30% of the middle row is the stripes' yellow. Full blur at
        // 100 mixes the stripes until less than 10% stays yellow.
        assertTrue(yellowShare(screen) > 0.3f)

        drag(screen.binding.slider, 1f)
        waitFor("the blurred photo") { screen.viewModel.state.value.blur == 100f && yellowShare(screen) < 0.1f }
        // With a photo background, the slider's title reads as the blur label.
        assertEquals(app.getString(R.string.edit_background_label_blur), screen.binding.sliderTitle.text.toString())
    }

    /** The share of the shown photo's middle row in the stripes' pure yellow (0xFFF59D). */
    private fun yellowShare(screen: EditBackgroundFragment): Float {
        // Copying to ARGB_8888 gives getPixel one fixed pixel format, whatever the drawable's
        // bitmap uses. When no bitmap is shown, -1 is returned.
        val photo = (backgroundShown(screen).drawable as? BitmapDrawable)?.bitmap?.copy(Bitmap.Config.ARGB_8888, false) ?: return -1f
        val row = photo.height / 2
        // Counts the middle-row pixels that near() matches to the yellow with a tolerance of 8,
        // divided by the width; for example, 60 of 200 gives 0.3.
        return (0 until photo.width).count { near(0xFFFFF59D.toInt(), photo.getPixel(it, row), 8) } / photo.width.toFloat()
    }

    // ---- preview, crop back and errors, the save gates, the launch ads ------------------------

    /** The full-screen ads shown so far at that location (the analytics stand-in logs each ADS_OPEN). */
    private fun adsShown(location: String) = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        .count { it.startsWith("event ADS_OPEN ") && "INTERSTITIAL_ADS" in it && location in it }

    /**
     * Crop, cut-out and save failures all show their popup under ERROR_TAG, and these tests press
     * its vGoSetting button to dismiss it.
     */
    private fun errorPopup() = controller.get().supportFragmentManager.findFragmentByTag(BaseActivity.ERROR_TAG)

    /** Crop, opened from the editor with the image laid out in the crop view. */
    private fun openCrop(editor: RemoveBackgroundMainEditorFragment): CropImageFragment {
        // Robolectric has no OpenGL for the crop library's largest-texture query: its own fallback size
        com.canhub.cropper.BitmapUtils::class.java.getDeclaredField("mMaxTextureSize")
            .apply { isAccessible = true }.setInt(null, 2048)
        editor.binding.btnCrop.performClick()
        // Waits for the same readiness as the crop test, so callers can set cropRect as soon as
        // this returns.
        waitFor("the crop screen with the image") {
            val crop = current() as? CropImageFragment
            crop?.binding != null && (crop.binding.d as CropImageView).cropRect != null
        }
        return current() as CropImageFragment
    }

    @Test
    fun holdingPreviewShowsTheOriginalAndReleasingShowsTheCutOut() {
        val editor = open()
        val original = editor.binding.vSnapPad.binding.imgOriginal
        assertEquals(View.GONE, original.visibility)

        // Holding preview shows the unmasked original over the pad and hides the minimap.
        // Releasing hides the original again and leaves the mask unchanged.
        touch(editor.binding.preview, MotionEvent.ACTION_DOWN, 5f, 5f)
        assertEquals(View.VISIBLE, original.visibility)
        val shown = (original.drawable as BitmapDrawable).bitmap
        // The original keeps its white at (10, 10), a pixel the cut-out clears.
        assertEquals(Color.WHITE, shown.getPixel(10, 10))
        assertEquals(Color.RED, shown.getPixel(100, 80))
        assertFalse(editor.binding.minimap.isShown)

        touch(editor.binding.preview, MotionEvent.ACTION_UP, 5f, 5f)
        assertEquals(View.GONE, original.visibility)
        assertEquals(0, alpha(editedMask(editor), 10, 10))
    }

    @Test
    fun backFromCropKeepsTheImageAndMaskAndReturnsToTheEditor() {
        val editor = open()
        // The state is captured before crop, because going back must leave the very same bitmap
        // instances (assertSame), not copies.
        val before = editor.mainViewModel.editorState.value
        val crop = openCrop(editor)
        (crop.binding.d as CropImageView).cropRect = Rect(20, 20, 120, 100)

        (crop.binding.b as View).performClick()
        waitFor("the editor") { current() === editor && editor.view != null }
        val after = editor.mainViewModel.editorState.value
        assertSame(before.editingBitmap, after.editingBitmap)
        assertSame(before.maskBitmap, after.maskBitmap)
        assertEquals(W, editor.binding.vSnapPad.imageBitmap!!.width)
        assertFalse(controller.get().isFinishing)
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(BaseActivity.CONFIRM_TAG))
    }

    @Test
    fun aCropThatCannotReadItsMaskShowsTheErrorAndDismissingItRetries() {
        val editor = open()
        val crop = openCrop(editor)
        (crop.binding.d as CropImageView).cropRect = Rect(20, 20, 120, 100)
        // the mask's temp file is gone (a cleared cache): the crop fails
        val mask = File(crop.viewModel.maskPath!!)
        // The bytes are kept so the file can be written back before the retry. delete must
        // succeed, or the failure path is never reached.
        val kept = mask.readBytes()
        assertTrue(mask.delete())
        (crop.binding.e as View).performClick()
        waitFor("the crop error") { errorPopup() != null }
        // The crop screen stays current while its error shows.
        assertSame(crop, current())

        // With the file restored, pressing vGoSetting runs the crop again. Rect(20, 20, 120, 100)
        // gives a 100 by 80 image and mask.
        mask.writeBytes(kept)
        errorPopup()!!.requireView().findViewById<View>(R.id.vGoSetting)!!.performClick()
        waitFor("the editor with the cropped image") {
            current() is RemoveBackgroundMainEditorFragment && editor.mainViewModel.editorState.value.editingBitmap?.width == 100
        }
        assertEquals(80, editor.mainViewModel.editorState.value.maskBitmap!!.height)
        // Mask pixel (80, 60) is original pixel (100, 80) shifted by the crop's left and top of
        // 20, inside the red square, so its alpha is 255.
        assertEquals(255, alpha(editor.mainViewModel.editorState.value.maskBitmap!!, 80, 60))
    }

    @Test
    fun aFreeUserSeesTheSaveAdAndTheCutOutIsSaved() {
        val editor = open()
        // The save interstitial is loaded when the editor launches. Clearing the log afterwards
        // makes adsShown count only the ads shown on save.
        val preloaded = AdsService.saveInterstitial
        assertNotNull("the save ad loaded at launch", preloaded)
        ShadowLog.clear()

        editor.binding.save.performClick()
        waitFor("the saved popup") { savedPopupShown() }
        assertEquals(1, adsShown("on_click_save"))
        // Once the ad has been shown, AdsService no longer holds that same ad.
        assertNotSame(preloaded, AdsService.saveInterstitial)
        val saved = savedImages().single()
        assertEquals(W, saved.width)
        assertEquals(0, Color.alpha(saved.getPixel(10, 10)))
    }

    @Test
    fun editBackgroundSaveOffersThePlansOrAnAdBeforeSaving() {
        val screen = openEditBackground()
        screen.binding.saveButton.performClick()
        idle()
        val dialog = screen.childFragmentManager.findFragmentByTag("DownloadSelectionDialogFragment") as DownloadSelectionDialogFragment
        // vFree starts the plans screen for a result, with the download popup named as its source.
        dialog.requireView().findViewById<View>(R.id.vFree)!!.performClick()
        idle()
        val plans = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(PremiumPlanActivity::class.java.name, plans.intent.component!!.className)
        assertEquals("select_remove_bg_download_popup", plans.intent.getStringExtra("source"))
        // the store answers unpaid: the plans screen closes without a purchase, and nothing is saved
        shadowOf(controller.get()).receiveResult(plans.intent, android.app.Activity.RESULT_CANCELED, null)
        idle()
        assertTrue(savedImages().isEmpty())
        assertFalse(savedPopupShown())

        // The log is cleared so that only the pro save's single on_click_save ad is counted.
        ShadowLog.clear()
        saveEditedBackground(screen)
        assertEquals(1, adsShown("on_click_save"))
        assertEquals(W, savedImages().single().width)
    }

    @Test
    fun launchPreloadsTheSaveAdAndShowsTheRemoveBackgroundAdOnlyWhenOneIsLoaded() {
        ShadowLog.clear()
        launch()
        idle()
        assertTrue(logged("REMOVEBG_RESULT_LAUNCH").isNotEmpty())
        // Launch preloads the save interstitial under the admob_interstitial_save unit.
        assertEquals(app.getString(R.string.admob_interstitial_save), AdsService.saveInterstitial!!.adUnitId)
        // nothing holds a remove-background ad: none is shown, the screen goes on
        assertEquals(0, adsShown(""))
        assertNull(AdsService.removeBgInterstitial)
        controller.pause().stop().destroy()

        // An REMOVE_BG interstitial loaded before the second launch is shown at after_remove,
        // after which AdsService no longer holds it.
        AdsService.loadInterstitialAd(null, AdsService.AdsPosition.REMOVE_BG)
        idle()
        val loaded = AdsService.removeBgInterstitial!!
        launch()
        idle()
        assertEquals(1, adsShown("after_remove"))
        assertNotSame(loaded, AdsService.removeBgInterstitial)
        assertTrue(current() is RemoveBackgroundMainEditorFragment)
    }

    @Test
    fun theSizeSliderWidensTheBrush() {
        val editor = open()
        // Tab 1 selects restoring, so the two strokes over white background (x below 60) bring
        // back alpha where the cut-out had cleared it.
        editor.binding.tabLayout.getTabAt(1)!!.select()
        // restore strokes over the white background left of the square (x < 60): one at the start size, one after the slider's end
        stroke(editor, 5f to 30f, 15f to 30f, 30f to 30f, 45f to 30f)
        drag(editor.binding.slider, 1f)
        // The slider ends at 150, and the brush size preview's width follows it in pixels.
        assertEquals(150f, editor.binding.slider.value)
        assertEquals(150, editor.binding.brushSize.layoutParams.width)
        stroke(editor, 5f to 120f, 15f to 120f, 30f to 120f, 45f to 120f)
        val mask = editedMask(editor)
        // Counting restored pixels down column x = 25: rows 0..75 hold the stroke at y = 30, and
        // rows 76..159 hold the stroke at y = 120. The second band must be more than 1.5 times as
        // tall; with integer division, 20 and 31 pass because 31 > 30.
        val small = (0 until 76).count { alpha(mask, 25, it) == 255 }
        val large = (76 until H).count { alpha(mask, 25, it) == 255 }
        assertTrue("bands $small and $large", small > 0 && large > small * 3 / 2)
    }

    @Test
    fun theOriginalRatioCropsTheWholeImage() {
        val crop = openCrop(open())
        val chips = crop.binding.f as RecyclerView
        fun chip(label: String) = (0 until chips.childCount).map { chips.getChildAt(it) as ViewGroup }.single { texts(it) == label }
        // Choosing 1:1 first shows that the original preset then resets to the full 200 by 160
        // rectangle, with the aspect ratio fixed at 200:160.
        chip("1:1").getChildAt(0).performClick()
        idle()
        chip(app.getString(R.string.crop_preset_original)).getChildAt(0).performClick()
        idle()
        val view = crop.binding.d as CropImageView
        assertEquals(Rect(0, 0, W, H), view.cropRect)
        assertTrue(view.isFixAspectRatio)
        assertEquals(W to H, view.aspectRatio.first to view.aspectRatio.second)
    }

    @Test
    fun backFromEditBackgroundReturnsToTheCutOut() {
        val screen = openEditBackground()
        screen.binding.backButton.performClick()
        // The editor must have a view again, and waitForCutOut then confirms that the pad shows
        // the state's mask once more.
        waitFor("the editor") { (current() as? RemoveBackgroundMainEditorFragment)?.view != null }
        val editor = current() as RemoveBackgroundMainEditorFragment
        waitForCutOut(editor)
        assertEquals(W, editor.binding.vSnapPad.imageBitmap!!.width)
        assertEquals(255, alpha(editedMask(editor), 100, 80))
        assertEquals(0, alpha(editedMask(editor), 10, 10))
        assertFalse(controller.get().isFinishing)
    }

    @Test
    fun holdingPreviewInEditBackgroundHidesTheNewBackground() {
        val screen = openEditBackground()
        val colors = (screen.viewModel.state.value.backgroundTypes!![0] as BackgroundGroup.ColorGroup).colors
        cell(screen.binding.recyclerView, (colors.indexOf("#00FF00") + 1) * 2).performClick()
        idle()
        // Holding preview sets the background view's alpha to 0 rather than removing it. Release
        // returns it to 1 with the green colour kept.
        assertEquals(1f, backgroundShown(screen).alpha)
        touch(screen.binding.previewButton, MotionEvent.ACTION_DOWN, 5f, 5f)
        assertEquals(0f, backgroundShown(screen).alpha)
        touch(screen.binding.previewButton, MotionEvent.ACTION_UP, 5f, 5f)
        assertEquals(1f, backgroundShown(screen).alpha)
        assertEquals(Color.GREEN, (backgroundShown(screen).drawable as ColorDrawable).color)
    }

    @Test
    fun aFailedEditBackgroundSaveShowsTheErrorAndClosingItSavesAgain() {
        val screen = openEditBackground()
        screen.binding.tabLayout.getTabAt(3)!!.select()
        idle()
        // the server goes away before the photo is fetched: the composition fails
        AiServer.stop()
        // Position 1 is the first gradient photo. Its fetch fails with the server down, so the
        // save that follows fails to compose.
        cell(screen.binding.recyclerView, 1).performClick()
        idle()
        screen.binding.saveButton.performClick()
        idle()
        val dialog = screen.childFragmentManager.findFragmentByTag("DownloadSelectionDialogFragment") as DownloadSelectionDialogFragment
        dialog.requireView().findViewById<View>(R.id.vPro)!!.performClick()
        waitFor("the save error") { errorPopup() != null }
        assertTrue(savedImages().isEmpty())

        restartServer()
        // After the restart, vGoSetting on the error popup runs the save again without the tier
        // dialog.
        errorPopup()!!.requireView().findViewById<View>(R.id.vGoSetting)!!.performClick()
        waitFor("the saved popup") { savedPopupShown() }
        assertEquals(W, savedImages().single().width)
    }

    @Test
    fun cancellingTheColourPickerKeepsTheBackground() {
        val screen = openEditBackground()
        val colors = (screen.viewModel.state.value.backgroundTypes!![0] as BackgroundGroup.ColorGroup).colors
        cell(screen.binding.recyclerView, 0).performClick()
        idle()
        val picker = screen.childFragmentManager.fragments.filterIsInstance<ColorPickerDialogFragment>().single()
        picker.binding.colorPickerView.setPureColor(Color.rgb(255, 128, 0))
        picker.binding.colorPickerView.fireColorListener(Color.rgb(255, 128, 0), true)
        // Cancel closes the picker with no change: the selection stays transparent and the colour
        // list gains no entry.
        picker.binding.cancel.performClick()
        idle()

        assertTrue(screen.childFragmentManager.fragments.none { it is ColorPickerDialogFragment })
        assertEquals("#00000000", screen.viewModel.state.value.selectedItemId!!.second)
        assertEquals(colors, (screen.viewModel.state.value.backgroundTypes!![0] as BackgroundGroup.ColorGroup).colors)
    }

    @Test
    fun undoAndRedoAcrossBackgroundKindsReselectTheirTab() {
        val screen = openEditBackground()
        val tabs = screen.binding.tabLayout
        tabs.getTabAt(3)!!.select()
        idle()
        cell(screen.binding.recyclerView, 1).performClick()
        waitFor("the photo behind the cut-out") { backgroundShown(screen).drawable is BitmapDrawable }
        val photo = screen.viewModel.state.value.selectedItemId!!.second

        // Undo from a photo returns to the starting transparent colour and reselects tab 0. Redo
        // reselects tab 3 and loads the photo again.
        screen.binding.undoButton.performClick()
        idle()
        assertEquals("#00000000", screen.viewModel.state.value.selectedItemId!!.second)
        assertEquals(0, tabs.selectedTabPosition)
        assertTrue(backgroundShown(screen).drawable is ColorDrawable)

        screen.binding.redoButton.performClick()
        waitFor("the photo back") { backgroundShown(screen).drawable is BitmapDrawable }
        assertEquals(photo, screen.viewModel.state.value.selectedItemId!!.second)
        assertEquals(3, tabs.selectedTabPosition)
    }

    /** Runs block with remove-background's ads set to reward ads (remote config, as the console would set it). */
    private fun withRewardPlacements(block: () -> Unit) {
        // The current values are copied, then set as defaults together with a
        // REMOVE_BACKGROUND_CONFIG JSON that sets both placements to reward, and fetchAndActivate
        // applies them.
        val config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
        val shipped = HashMap<String, Any>(config.all)
        config.setDefaultsAsync(HashMap(shipped).apply {
            put("REMOVE_BACKGROUND_CONFIG", """{"ad_unlock_bg_placement":"reward","ad_unlock_export_placement":"reward"}""")
        })
        config.fetchAndActivate()
        try {
            block()
        } finally {
            // The finally block puts the copied values back, even when block fails, so later tests
            // run with the shipped placements.
            config.setDefaultsAsync(shipped)
            config.fetchAndActivate()
        }
    }

    @Test
    fun withRewardPlacementsTheLaunchPreloadsAndShowsRewardAds() = withRewardPlacements {
        launch()
        idle()
        // With reward placements, launch loads a reward ad for the save and no save interstitial.
        assertNotNull("the save's reward ad", AdsService.defaultRewardAd)
        assertNull(AdsService.saveInterstitial)
        // none was ready to show: one is loaded for the next launch
        val loaded = AdsService.removeBgRewardAd!!
        controller.pause().stop().destroy()

        launch()
        idle()
        // The second launch uses the reward ad loaded earlier, so AdsService no longer holds that
        // one, and no reward ad is still showing.
        assertNotSame(loaded, AdsService.removeBgRewardAd)
        assertFalse(AdsService.rewardShowing)
        assertTrue(current() is RemoveBackgroundMainEditorFragment)
    }

    @Test
    fun withRewardPlacementsEditBackgroundSavesAfterTheRewardOrWithoutOneReady() = withRewardPlacements {
        val screen = openEditBackground()
        // Saving through pro uses this ready reward ad, after which AdsService holds a different
        // one.
        val reward = AdsService.defaultRewardAd!!
        saveEditedBackground(screen)
        assertNotSame(reward, AdsService.defaultRewardAd)
        assertEquals(1, savedImages().size)

        // no reward ad ready: the interstitial fallback runs, then the save
        AdsService.defaultRewardAd = null
        screen.binding.saveButton.performClick()
        idle()
        val dialog = screen.childFragmentManager.findFragmentByTag("DownloadSelectionDialogFragment") as DownloadSelectionDialogFragment
        dialog.requireView().findViewById<View>(R.id.vPro)!!.performClick()
        waitFor("the second save") { savedImages().size == 2 }
    }

    @Test
    fun aFailedCutOutSaveShowsTheErrorAndRetrySavesAgain() {
        val editor = open()
        // With gallery writes failing, the save shows both the error popup and the retry button.
        galleryTakesWrites(false)
        editor.binding.save.performClick()
        waitFor("the save error") { errorPopup() != null && editor.binding.btnRetry.visibility == View.VISIBLE }
        assertTrue(savedImages().isEmpty())
        assertFalse(savedPopupShown())

        galleryTakesWrites(true)
        errorPopup()!!.requireView().findViewById<View>(R.id.vGoSetting)!!.performClick()
        idle()
        // After the error is dismissed, retry performs the save again, and the retry button hides
        // once the save succeeds.
        editor.binding.btnRetry.performClick()
        waitFor("the saved popup") { savedPopupShown() }
        assertEquals(W, savedImages().single().width)
        assertEquals(View.GONE, editor.binding.btnRetry.visibility)
    }

    @Test
    fun backAfterASaveLeavesWithoutAsking() {
        val editor = open()
        editor.binding.save.performClick()
        waitFor("the saved popup") { savedPopupShown() }
        editor.binding.back.performClick()
        idle()
        // After a save, back finishes the activity with no confirm dialog, unlike
        // backAsksBeforeLeavingAnUnsavedCutOut.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(BaseActivity.CONFIRM_TAG))
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun aSavedSampleCountsForRemoveBackgroundButNotAmongTheUsersImages() {
        // Pairs the remove-background save count with the general saved-image count from prefs,
        // each 0 when unset.
        fun counts() = prefs.getInt("SAVED_REMOVE_BG_IMAGE_COUNT", 0) to prefs.getInt("SAVED_IMAGE_COUNT", 0)
        // the picker's sample image
        pickImage()
        // ARG_IS_SAMPLE_IMAGE marks the opened image as the sample, whose save raises only the
        // first count: (a, b) becomes (a + 1, b). The user's own save then brings it to (a + 2, b
        // + 1).
        openPicked(RemoveBackgroundActivity::class.java, pickedIntent(RemoveBackgroundActivity::class.java).putExtra(BaseActivity.ARG_IS_SAMPLE_IMAGE, true))
        val sample = current() as RemoveBackgroundMainEditorFragment
        waitForCutOut(sample)
        val before = counts()
        sample.binding.save.performClick()
        waitFor("the saved popup") { savedPopupShown() }
        assertEquals(before.first + 1 to before.second, counts())
        // The sample's activity is torn down before open() launches a new one on the user's image.
        controller.pause().stop().destroy()

        // the user's own image
        val own = open()
        own.binding.save.performClick()
        waitFor("the saved popup") { savedPopupShown() }
        assertEquals(before.first + 2 to before.second + 1, counts())
    }

    @Test
    fun undoAfterACropBringsBackTheWholeImageAndRedoCropsAgain() {
        val editor = open()
        // The stroke before the crop becomes part of what undo must bring back.
        stroke(editor, 70f to 80f, 80f to 80f, 105f to 80f, 130f to 80f)
        val crop = openCrop(editor)
        (crop.binding.d as CropImageView).cropRect = Rect(20, 20, 120, 100)
        (crop.binding.e as View).performClick()
        // The editor counts as showing a width when both the state and the pad hold a bitmap that
        // wide, such as 100 after cropping to Rect(20, 20, 120, 100).
        fun shown(width: Int) = current() === editor && editor.view != null &&
            editor.mainViewModel.editorState.value.editingBitmap?.width == width && editor.binding.vSnapPad.imageBitmap?.width == width
        waitFor("the cropped image") { shown(100) }
        assertTrue(editor.binding.undo.isEnabled)

        // Undo restores the full 200 by 160 image and mask. The pre-crop stroke still clears (100,
        // 80) but not (100, 60).
        editor.binding.undo.performClick()
        waitFor("the whole image back") { shown(W) }
        assertEquals(H, editor.mainViewModel.editorState.value.maskBitmap!!.height)
        // the stroke made before the crop is back with it
        waitFor("the stroke back") { alpha(editedMask(editor), 100, 80) == 0 }
        assertEquals(255, alpha(editedMask(editor), 100, 60))

        // Redo crops again, back to 100 by 80.
        editor.binding.redo.performClick()
        waitFor("the crop again") { shown(100) }
        assertEquals(80, editor.mainViewModel.editorState.value.maskBitmap!!.height)
    }

    /** Two fingers on the pad around its centre, spread from 150 px to 450 px each side. */
    private fun pinch(pad: View) {
        // Both pointers sit on the pad's horizontal centre line, 150 px either side of the centre,
        // with events 16 ms apart. Ten moves add 30 px per step, ending 450 px out, so the finger
        // span grows from 300 to 900, three times wider.
        val cx = pad.width / 2f
        val cy = pad.height / 2f
        val down = SystemClock.uptimeMillis()
        var time = down
        fun send(action: Int, vararg xs: Float) {
            val properties = Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(xs.size) { MotionEvent.PointerCoords().apply { x = xs[it]; y = cy; pressure = 1f; size = 1f } }
            time += 16
            val event = MotionEvent.obtain(down, time, action, xs.size, properties, coords, 0, 0, 1f, 1f, 0, 0,
                android.view.InputDevice.SOURCE_TOUCHSCREEN, 0)
            pad.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, cx - 150)
        // Pointer index 1 is packed into the action's index bits, so the pad sees a second finger
        // go down; the same packing lifts that finger before the first one's UP.
        send(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 150, cx + 150)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, cx - 150 - 30 * step, cx + 150 + 30 * step)
        send(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 450, cx + 450)
        send(MotionEvent.ACTION_UP, cx - 450)
        idle()
    }

    @Test
    fun aPinchZoomsThePadKeepsTheBrushSizeOnScreenAndPaintsNothing() {
        val editor = open()
        val pad = editor.binding.vSnapPad
        val zoom = pad.realZoom
        val mask = editedMask(editor)
        pinch(pad)
        // Zoom must grow more than 1.5 times, while the mask stays identical and no undo step
        // appears.
        assertTrue("zoom $zoom -> ${pad.realZoom}", pad.realZoom > zoom * 1.5f)
        // the brush keeps its on-screen diameter: its radius in image pixels shrinks with the zoom
        assertEquals(pad.radius / pad.realZoom / 2, pad.brushImageView.radius, 0.01f)
        assertTrue(editedMask(editor).sameAs(mask))
        assertFalse(editor.binding.undo.isEnabled)
    }

    @Test
    fun aTransparentBackgroundSavesAPngWithAlphaAnOpaqueColourAJpeg() {
        val screen = openEditBackground()
        // the screen opens on the transparent colour
        saveEditedBackground(screen)
        val png = gallery.values.single { it.size() > 0 }.toByteArray()
        // The first two bytes match the start of the PNG signature, so the transparent background
        // was saved as PNG.
        assertEquals(0x89.toByte(), png[0])
        assertEquals('P'.code.toByte(), png[1])
        val transparent = BitmapFactory.decodeByteArray(png, 0, png.size)
        assertEquals(0, Color.alpha(transparent.getPixel(10, 10)))
        assertEquals(Color.RED, transparent.getPixel(100, 80))
        // The saved popup is dismissed so that the second save can show, and wait for, its own
        // popup.
        controller.get().supportFragmentManager.findFragmentByTag(BaseActivity.SAVED_POPUP_TAG)
            .let { (it as androidx.fragment.app.DialogFragment).dismissNow() }

        val colors = (screen.viewModel.state.value.backgroundTypes!![0] as BackgroundGroup.ColorGroup).colors
        cell(screen.binding.recyclerView, (colors.indexOf("#00FF00") + 1) * 2).performClick()
        idle()
        saveEditedBackground(screen)
        // The second file is told apart from the first by content as well as by reference.
        val jpeg = gallery.values.filter { it.size() > 0 }.map { it.toByteArray() }.single { it !== png && !it.contentEquals(png) }
        // 0xFF 0xD8 begins every JPEG, so the opaque green background was saved as JPEG.
        assertEquals(0xFF.toByte(), jpeg[0])
        assertEquals(0xD8.toByte(), jpeg[1])
    }
}

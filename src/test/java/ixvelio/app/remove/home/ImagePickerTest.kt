/*
 * Tests the image picker against a gallery held by FakeMediaStore, which is registered empty
 * before each test and filled with galleryWith. Each test opens the picker for a feature with
 * storage granted, finds a tile in the Epoxy grid by its model, taps it, and checks what comes
 * next: the editor that starts and its sample flag, the image written to BitmapHandler's input
 * file (compared by holds), the result returned to a caller, or the dialog shown. The grid fills
 * after the screen starts, so lookups poll through waitFor and lay the screen out again on each
 * try.
 */
package ixvelio.app.remove.home

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.background.removal.BitmapHandler
import app.guideline.BottomSheetImagePickerGuideline
import app.remove.base.BaseActivity
import app.remove.dialog.EnhanceModeDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.removebg.editbackground.RemoveBackgroundImagePickerActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import models.CameraModelView
import models.EmptyImageModel
import models.ImageItemModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

class ImagePickerTest : HomeTestBase() {

    /**
     * Every pick that leads to an editor is checked in this file, the path
     * BitmapHandler.defaultBitmapSource returns.
     */
    private val input get() = File(BitmapHandler.defaultBitmapSource())

    @Before
    fun gallery() = emptyGallery()

    /** The picker as Home opens it for feature (the user has granted the storage permission). */
    private fun openPicker(intent: Intent): ImagePickerActivity {
        grantStorage()
        // The class named by the intent is built, so subclasses such as
        // RemoveBackgroundImagePickerActivity run their own code; asSubclass throws if the class
        // is not a picker.
        val activityClass = Class.forName(intent.component!!.className).asSubclass(ImagePickerActivity::class.java)
        return layout(Robolectric.buildActivity(activityClass, intent).setup().get())
    }

    /** Waits until the gallery grid shows the image uri; its tile. */
    private fun ImagePickerActivity.tileOf(uri: Uri): View {
        var tile: View? = null
        try {
            waitFor("$uri in the gallery") {
                // The screen is laid out again on each poll, because models() sees only laid-out
                // children and new tiles arrive after start.
                layout(this)
                // The safe cast skips camera and empty tiles; a tile matches only if its
                // ImageItemModel holds exactly this uri.
                tile = binding.rvGallery.models().firstOrNull { (_, model) -> (model as? ImageItemModel)?.imageUri == uri }?.first
                tile != null
            }
        } catch (e: AssertionError) {
            // When the wait times out, the error is thrown again with the models actually shown,
            // so a wrong uri is easy to see.
            throw AssertionError("${e.message}; shown: ${binding.rvGallery.models().map { it.second }}")
        }
        return tile!!
    }

    private fun ImagePickerActivity.tap(uri: Uri) = tileOf(uri).performClick()

    private fun Activity.editorOpened(): Intent {
        var next: Intent? = null
        // Polls nextStarted and keeps the first non-null intent, so a start that happens only
        // after later work is still caught.
        waitFor("the editor") {
            next = nextStarted()
            next != null
        }
        return next!!
    }

    @Test
    fun aGalleryPhotoOpensTheFeaturesEditorOnThatPhoto() {
        val photo = makePhoto()
        val uri = galleryWith(photo)
        val picker = openPicker(ImagePickerActivity.newIntent(app, "remove_background"))
        picker.tap(uri)
        val editor = picker.editorOpened()
        assertEquals(RemoveBackgroundActivity::class.java.name, editor.opens())
        // Gallery photos are not samples; because the default is true, the extra must be
        // explicitly false.
        assertFalse(editor.getBooleanExtra(BaseActivity.ARG_IS_SAMPLE_IMAGE, true))
        // holds compares the width, the height and four pixels that fall in the red, blue and
        // white areas of makePhoto.
        assertTrue(holds(input, photo))
    }

    @Test
    fun choosingAnAlbumShowsItsPhotosOnly() {
        val camera = galleryWith(makePhoto(), "Camera")
        val screenshot = galleryWith(makePhoto(), "Screenshots")
        val picker = openPicker(ImagePickerActivity.newIntent(app, "restoration"))
        picker.tileOf(camera)
        picker.tileOf(screenshot)
        picker.binding.layoutSelectedAlbum.performClick()
        layout(picker)
        assertEquals(View.VISIBLE, picker.binding.layoutAlbum.visibility)
        // Two albums were inserted, and the album list shows three rows for them.
        assertEquals(3, picker.binding.rvAlbum.childCount)
        picker.binding.rvAlbum.cell("Screenshots").performClick()
        layout(picker)
        assertEquals(View.GONE, picker.binding.layoutAlbum.visibility)
        assertEquals("Screenshots", picker.binding.tvTitle.text.toString())
        val photos = { picker.binding.rvGallery.models().mapNotNull { (it.second as? ImageItemModel)?.imageUri } }
        // The grid reloads after the album changes, so the test waits until the Camera photo is
        // gone; FakeMediaStore filters by BUCKET_ID when the selection starts with that column.
        waitFor("the album's photos only") { layout(picker); camera !in photos() }
        // Only content uris come from the gallery; sample images use android.resource uris and are
        // dropped before the comparison.
        assertEquals(listOf(screenshot), photos().filter { it.scheme == "content" })
    }

    @Test
    fun aSampleImageOpensTheEditorMarkedAsASample() {
        // an empty gallery: the samples and the empty tile are what the picker offers
        val picker = openPicker(ImagePickerActivity.newIntent(app, "sky_wizard"))
        // A sample is addressed as a raw resource of this app, the same form the grid's model
        // carries.
        val sample = Uri.parse("android.resource://ixvelio.app.remove/${R.raw.sky_demo_1}")
        picker.tap(sample)
        assertTrue(picker.binding.rvGallery.models().any { (_, model) -> model is EmptyImageModel })
        val editor = picker.editorOpened()
        assertEquals(SkyWizardActivity::class.java.name, editor.opens())
        assertTrue(editor.getBooleanExtra(BaseActivity.ARG_IS_SAMPLE_IMAGE, false))
        // The expected bitmap is decoded from the same raw resource, so holds can compare it with
        // what the picker stored.
        val expected = BitmapFactory.decodeStream(app.resources.openRawResource(R.raw.sky_demo_1))
        assertTrue(holds(input, expected))
    }

    @Test
    fun aCameraPhotoIsHandedToTheEditor() {
        // Registering an activity for ACTION_IMAGE_CAPTURE with the DEFAULT category lets the
        // camera intent resolve to something.
        val camera = ComponentName("com.example.camera", "com.example.camera.Capture")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        galleryWith(makePhoto())
        val picker = openPicker(ImagePickerActivity.newIntent(app, "remove_object"))
        var tile: View? = null
        waitFor("the camera tile") {
            layout(picker)
            tile = picker.binding.rvGallery.models().firstOrNull { (_, model) -> model is CameraModelView }?.first
            tile != null
        }
        tile!!.performClick()
        val capture = picker.nextStarted()!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // the camera app writes its photo where it was told to
        val photo = makePhoto().also { it.eraseColor(android.graphics.Color.GREEN) }
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The output uri comes from the app's own provider; the test writes the photo to the cache
        // file that matches the uri's last segment.
        assertEquals("ixvelio.app.remove.provider", output.authority)
        val file = File(app.cacheDir, "camera/${output.lastPathSegment}")
        assertTrue("the app made the file for the photo", file.exists())
        // The photo is all green so it cannot be mistaken for the gallery photo when holds
        // compares the stored file.
        file.outputStream().use { photo.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // read back as a stream (a FileProvider's ParcelFileDescriptor can't be closed under
        // Robolectric on Java 17 without --add-opens java.base/java.io)
        shadowOf(app.contentResolver).registerInputStreamSupplier(output) { file.inputStream() }
        // The result intent is empty; the picker has to read the photo from the EXTRA_OUTPUT uri
        // it handed to the camera.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, Intent())
        val editor = picker.editorOpened()
        assertEquals(RemoveObjectActivity::class.java.name, editor.opens())
        assertTrue(holds(input, photo))
    }

    @Test
    fun aCallerAskingForAResultGetsThePickedUri() {
        val uri = galleryWith(makePhoto())
        // as the edit-background screen asks for a photo
        val intent = Intent(app, RemoveBackgroundImagePickerActivity::class.java)
            .putExtra("FEATURE", "remove_background").putExtra("SHOULD_SEND_RESULT", true)
        val picker = openPicker(intent)
        picker.tap(uri)
        idle()
        // A caller that asked for a result gets RESULT_OK with the picked uri as its data, and the
        // picker finishes.
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(uri, shadowOf(picker).resultIntent.data)
        assertFalse(shadowOf(picker).resultIntent.getBooleanExtra(BaseActivity.ARG_IS_SAMPLE_IMAGE, true))
        assertNull("no editor opens", picker.nextStarted())
    }

    @Test
    fun anEnhancePickAsksForTheModeFirst() {
        val photo = makePhoto()
        val uri = galleryWith(photo)
        val picker = openPicker(ImagePickerActivity.newIntent(app, "enhance_image"))
        picker.tap(uri)
        idle()
        // An enhance pick starts no editor yet and shows the mode sheet first.
        assertNull(picker.nextStarted())
        val modes = picker.shown<EnhanceModeDialogFragment>()!!
        // Choosing the free mode is what opens the enhance screen on the picked photo.
        modes.requireView().findViewById<View>(R.id.layoutFree)!!.performClick()
        val editor = picker.editorOpened()
        assertEquals(EnhanceImageActivity::class.java.name, editor.opens())
        assertTrue(holds(input, photo))
    }

    @Test
    fun theAnimePickerShowsThePhotoGuidelineTwice() {
        val prefs = app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
        // The guideline shows on the first two anime pickers, and each OK adds one to
        // SHOW_ANIME_IMAGE_PICKER_GUIDELINE_COUNTER in snap_edit (1, then 2); with the counter at
        // 2 the third picker shows none.
        repeat(2) { time ->
            val picker = openPicker(ImagePickerActivity.newIntent(app, "anime"))
            val guideline = picker.shown<BottomSheetImagePickerGuideline>()!!
            guideline.requireView().findViewById<View>(R.id.btnOk)!!.performClick()
            idle()
            assertNull(picker.shown<BottomSheetImagePickerGuideline>())
            assertEquals(time + 1, prefs.getInt("SHOW_ANIME_IMAGE_PICKER_GUIDELINE_COUNTER", 0))
        }
        val third = openPicker(ImagePickerActivity.newIntent(app, "anime"))
        assertNull(third.shown<BottomSheetImagePickerGuideline>())
    }
}

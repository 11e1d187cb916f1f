package ixvelio.app.remove

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import app.background.removal.BitmapHandler
import app.network.BaseUrl
import app.remove.base.BaseActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.AiServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * The screens that call the AI server, as a free user: the stand-in server on a fixed port the app is
 * pointed at, a gallery capturing what the app writes to it, the picked image stored where the picker
 * stores it, and the screen (of type S) opened as the picker opens it and closed after the test.
 * Idle steps the clock 50 ms unless the area base says otherwise.
 */
abstract class AiServerTestBase<S : Activity>(clockStepMillis: Long = 50, waitMillis: Long = 20_000) :
    AppTestBase(clockStepMillis, waitMillis) {

    companion object {
        private var port = 0

        /** The app builds its ApiService when the Application starts: the server's address is set before that. */
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheServer() {
            port = AiServer.start(0, "")
            AiServer.stop()
            System.setProperty(BaseUrl.PROPERTY, "http://127.0.0.1:$port/")
        }

        @AfterClass
        @JvmStatic
        fun clearServerAddress() {
            System.clearProperty(BaseUrl.PROPERTY)
        }

        /**
         * The server on the port the app was pointed at: for a base that can't extend this one (its screens
         * start elsewhere) and calls pointTheAppAtTheServer and clearServerAddress from its own class hooks.
         */
        fun startServer(): Int = AiServer.start(port, apiKey())

        /** The key the app signs its tokens with, which the server checks them against. */
        fun apiKey(): String = RuntimeEnvironment.getApplication().getString(R.string.api_key)

        /** The gallery entries captured, per collection (images, videos). */
        const val GALLERY_SLOTS = 40
    }

    /** The screen the test opened last. */
    lateinit var controller: ActivityController<out S>

    /** What the app wrote to the gallery (images and videos), by content uri, in the order written. */
    val gallery = LinkedHashMap<Uri, ByteArrayOutputStream>()

    @Before
    fun startServerAndGallery() {
        startServer()
        galleryTakesWrites(true)
    }

    @After
    fun closeScreenAndStopServer() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        AiServer.stop()
    }

    /** The server back on the port the app calls, after a test stopped it. */
    fun restartServer() {
        startServer()
    }

    /** The gallery takes the app's writes into gallery, or refuses every write as a full storage does. */
    fun galleryTakesWrites(takes: Boolean) {
        for (uri in gallerySlots()) shadowOf(app.contentResolver).registerOutputStreamSupplier(uri) {
            if (!takes) throw IllegalStateException("No space left on device")
            ByteArrayOutputStream().also { gallery[uri] = it }
        }
    }

    /**
     * The gallery serves back what the app wrote (an entry not written is not found). Not for every
     * test: an image the app reads back stays in the image loaders' static caches under its uri.
     */
    fun galleryReadsBack() {
        for (uri in gallerySlots()) shadowOf(app.contentResolver).registerInputStreamSupplier(uri) {
            ByteArrayInputStream(gallery[uri]?.toByteArray() ?: throw FileNotFoundException(uri.toString()))
        }
    }

    private fun gallerySlots(): List<Uri> =
        listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            .flatMap { collection -> (1..GALLERY_SLOTS).map { ContentUris.withAppendedId(collection, it.toLong()) } }

    /** The images saved to the gallery, decoded (one still being written doesn't decode yet and is left out). */
    fun savedImages(): List<Bitmap> =
        gallery.filterKeys { it.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()) }
            .values.mapNotNull { it.toByteArray().let { bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.size) } }

    /** Stores image as the picker does for the picked image (BitmapHandler's input file). */
    fun pick(image: Bitmap) {
        FileOutputStream(File(BitmapHandler.defaultBitmapSource())).use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The intent ImagePickerActivity.returnToX starts screen with once it stored the pick: the user's own image. */
    fun pickedIntent(screen: Class<out Activity>): Intent = Intent(app, screen).putExtra(BaseActivity.ARG_IS_SAMPLE_IMAGE, false)

    /** Opens screen as the picker does once the pick is stored; it is closed after the test. */
    fun <T : S> openPicked(screen: Class<T>, intent: Intent = pickedIntent(screen)): T {
        val built = Robolectric.buildActivity(screen, intent).setup()
        controller = built
        return built.get()
    }
}

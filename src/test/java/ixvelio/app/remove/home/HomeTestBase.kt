package ixvelio.app.remove.home

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import ixvelio.app.remove.AppTestBase
import ixvelio.app.remove.screen.home.HomeActivity
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/** Home, picker and settings tests: a free user, no ad loaded, the screens laid out on a phone. */
abstract class HomeTestBase : AppTestBase() {

    @Before
    fun noPermissionRequestOpen() {
        // Dexter keeps one static request in flight; a test that left one open would swallow the next
        com.karumi.dexter.Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** The user lets the app read the gallery (what the system dialog would record). */
    fun grantStorage() = shadowOf(app).grantPermissions(HomeActivity.storagePermission())

    fun startHome(): HomeActivity = layout(Robolectric.buildActivity(HomeActivity::class.java).setup().get())

    fun Intent?.opens(): String? = this?.component?.className

    /** The cell of a recycler view whose texts contain text. */
    fun RecyclerView.cell(text: String): View =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { text in texts(it) }
            ?: throw AssertionError("no cell \"$text\" among ${(0 until childCount).map { texts(getChildAt(it)) }}")

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown cells of an Epoxy recycler view with their models. */
    fun RecyclerView.models(): List<Pair<View, EpoxyModel<*>>> = (0 until childCount).map { getChildAt(it) }
        .map { it to (getChildViewHolder(it) as EpoxyViewHolder).model }

    /** A 90 x 60 photo: a red left half and a blue right half with a white square in the middle. */
    fun makePhoto(): Bitmap = picture(90, 60, Color.RED, Rect(45, 0, 90, 60) to Color.BLUE, Rect(35, 20, 55, 40) to Color.WHITE)

    /** Whether the image in file is photo (same size and pixels). */
    fun holds(file: File, photo: Bitmap): Boolean {
        val bytes = file.readBytes()
        val stored = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return false
        return stored.width == photo.width && stored.height == photo.height &&
            listOf(5 to 5, 80 to 5, 45 to 30, 10 to 55).all { (x, y) -> stored.getPixel(x, y) == photo.getPixel(x, y) }
    }

    /** The device's media store: the test's own (FakeMediaStore), empty. */
    fun emptyGallery() {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
    }

    /** Saves photo into the device's gallery (in album) through the ContentResolver. */
    fun galleryWith(photo: Bitmap, album: String = "Camera"): Uri {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.BUCKET_ID, "bucket-$album")
            put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album)
        }
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        app.contentResolver.openOutputStream(uri)!!.use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return uri
    }

    /** The device's gallery (FakeMediaStore), newest first: the bytes written into each entry. */
    fun galleryFiles(): List<ByteArray> {
        val cursor = app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID), null, null, null)!!
        val ids = cursor.use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
        return ids.map { id ->
            app.contentResolver.openInputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id))!!.use { it.readBytes() }
        }
    }
}

/**
 * The device's media store for the tests: images inserted through the ContentResolver are kept
 * as files and listed, newest first, by the columns a gallery asks for.
 */
class FakeMediaStore : ContentProvider() {
    private class Row(val id: Long, val values: ContentValues, val file: File)

    private val rows = mutableListOf<Row>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = rows.size + 1L
        val row = Row(id, ContentValues(values ?: ContentValues()), File(context!!.cacheDir, "media_$id"))
        row.values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000 + id)
        rows += row
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
        // The image's bytes live in its file. (Served as streams: closing a ParcelFileDescriptor
        // fails under Robolectric on Java 17 without --add-opens java.base/java.io.)
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(row.file) }
        shadowOf(context!!.contentResolver).registerInputStreamSupplier(uri) { FileInputStream(row.file) }
        return uri
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf(MediaStore.Images.Media._ID)
        val cursor = MatrixCursor(columns)
        val byBucket = selection?.startsWith(MediaStore.Images.Media.BUCKET_ID) == true
        rows.filter { !byBucket || it.values.getAsString(MediaStore.Images.Media.BUCKET_ID) == args!![0] }
            .filter { uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI || ContentUris.parseId(uri) == it.id }
            .sortedByDescending { it.values.getAsLong(MediaStore.Images.Media.DATE_ADDED) }
            .forEach { row -> cursor.addRow(columns.map { if (it == MediaStore.Images.Media._ID) row.id else row.values.get(it) }) }
        return cursor
    }

    override fun getType(uri: Uri) = "image/png"

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

package app.function

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import app.background.removal.BitmapHandler
import ixvelio.app.remove.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * File and gallery helpers of the feature screens (anime, restyle, restoration): multipart parts
 * for the AI server, base64 results, cache files and gallery copies.
 */
object MediaFiles {
    fun filePart(name: String, file: File): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))

    fun textPart(name: String, value: String): MultipartBody.Part = MultipartBody.Part.createFormData(name, value)

    /** Decodes a base64 image (a data: prefix is allowed); null when it is not an image. */
    fun decodeBase64(data: String?): Bitmap? {
        if (data.isNullOrEmpty()) return null
        return try {
            val bytes = Base64.decode(data.substringAfter("base64,"), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** Writes the bitmap as a JPEG under the app's cache and returns its path. */
    fun saveToCache(context: Context, bitmap: Bitmap, prefix: String): String {
        val file = File(context.cacheDir, "${prefix}_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file.absolutePath
    }

    /**
     * Copies a local image or video file into the shared gallery; null when that fails. An image goes
     * through BitmapHandler.saveToGallery, the one writer of images to the gallery.
     */
    fun copyToGallery(context: Context, path: String, isVideo: Boolean = false): Uri? {
        val file = File(path)
        if (!file.exists()) return null
        if (!isVideo) return runCatching {
            BitmapHandler.saveToGallery(BitmapHandler.decodeBitmap(path)!!, context.getString(R.string.app_name), Bitmap.CompressFormat.JPEG).uri
        }.getOrNull()
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        }
        val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val resolver = context.contentResolver
        val uri = resolver.insert(collection, values) ?: return null
        resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } ?: return null
        return uri
    }
}

package app.background.removal

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import ixvelio.app.remove.IxveLioApplication
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import premium.PremiumState
import save.SaveResult
import java.io.File
import java.io.FileOutputStream

/**
 * Files and bitmaps of the editing screens: the picked input image (one file the picker writes and
 * every feature reads), decoding, resizing, temp files and gallery export.
 */
class BitmapHandler(private val context: Context = IxveLioApplication.context) {

    /** Copies the picked image to the default input file; returns its path, or null if unreadable. */
    fun saveInputImage(uri: Uri): String? = runCatching {
        val target = getDefaultInputFile()
        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(target).use { input.copyTo(it) }
        } ?: return null
        target.absolutePath
    }.getOrNull()

    fun getDefaultInputFile(): File = File(defaultBitmapSource())

    /** The temp folder path, ending with a separator. */
    fun tempDirectory(): String = tempDir().absolutePath + File.separator

    fun getUploadFile(): MultipartBody.Part = encodePreviewImage()

    fun loadBitmap(path: String): Bitmap? = decodeBitmap(path)

    /** Width and height of the image at path, or null when it cannot be read. */
    fun getImageSize(path: String): Pair<Int, Int>? = decodeSize(path)

    fun saveBitmap(bitmap: Bitmap): String? = saveToTempFile(bitmap, "result_${System.currentTimeMillis()}", Bitmap.CompressFormat.JPEG)

    fun saveImage(bitmap: Bitmap, format: Bitmap.CompressFormat): SaveResult? =
        saveToGallery(bitmap, context.getString(ixvelio.app.remove.R.string.app_name), format)

    fun cropBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val w = width.coerceIn(1, bitmap.width)
        val h = height.coerceIn(1, bitmap.height)
        return Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w, h)
    }

    fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        if (bitmap.width == width && bitmap.height == height) bitmap
        else Bitmap.createScaledBitmap(bitmap, width, height, true)

    companion object {
        private const val INPUT_FILE = "input_image.jpg"

        /** bitmap with its long side cut to side when longer (the tier sizes of remote config). */
        @JvmStatic
        fun fitLongSide(bitmap: Bitmap, side: Int): Bitmap {
            val long = maxOf(bitmap.width, bitmap.height)
            if (long <= side) return bitmap
            return Bitmap.createScaledBitmap(bitmap, bitmap.width * side / long, bitmap.height * side / long, true)
        }

        @JvmStatic
        fun appContext(): Context = IxveLioApplication.context

        private fun tempDir(): File = File(appContext().cacheDir, "images").apply { mkdirs() }

        /** Path of the picked input image. */
        @JvmStatic
        fun defaultBitmapSource(): String = File(appContext().filesDir, INPUT_FILE).absolutePath

        @JvmStatic
        fun getPreviewImage(): String = defaultBitmapSource()

        /** The input image as the multipart part "input_image" the AI endpoints take. */
        @JvmStatic
        fun encodePreviewImage(): MultipartBody.Part {
            val file = File(defaultBitmapSource())
            return MultipartBody.Part.createFormData("input_image", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        }

        @JvmStatic
        fun decodeBitmap(path: String): Bitmap? = runCatching {
            decodeFile(path, BitmapFactory.Options().apply { inMutable = true })
        }.getOrNull()

        /** (width, height) of the image at path without decoding its pixels; null when unreadable. */
        @JvmStatic
        fun decodeSize(path: String): Pair<Int, Int>? {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            runCatching { decodeFile(path, options) }
            return if (options.outWidth > 0 && options.outHeight > 0) options.outWidth to options.outHeight else null
        }

        /**
         * BitmapFactory.decodeFile through a stream this class closes: decodeFile's own close goes
         * through libcore's IoBridge, which a plain JVM (the Robolectric tests) refuses.
         */
        private fun decodeFile(path: String, options: BitmapFactory.Options): Bitmap? =
            java.io.FileInputStream(path).use { BitmapFactory.decodeStream(it, null, options) }

        /** Writes bitmap to a temp file named name; returns the path or null on failure. */
        @JvmStatic
        fun saveToTempFile(bitmap: Bitmap, name: String, format: Bitmap.CompressFormat): String? = runCatching {
            val ext = if (format == Bitmap.CompressFormat.PNG) "png" else "jpg"
            val file = File(tempDir(), "$name.$ext")
            FileOutputStream(file).use { bitmap.compress(format, 100, it) }
            file.absolutePath
        }.getOrNull()

        /**
         * bitmap with appName, small, in its bottom-right corner when the settings switch ("enable_watermark",
         * on when unset) and remote config enable the watermark and the user is not premium; else bitmap itself.
         */
        private fun watermarked(bitmap: Bitmap, appName: String): Bitmap {
            val switchOn = appContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("enable_watermark", true)
            if (!switchOn || RemoteConfig.getFetchConfig().enableWaterMark != true || PremiumState.isPremium.value) return bitmap
            val marked = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                textSize = maxOf(minOf(marked.width, marked.height) / 24f, 8f)
                textAlign = Paint.Align.RIGHT
                setShadowLayer(1f, 1f, 1f, Color.BLACK)
            }
            Canvas(marked).drawText(appName, marked.width - paint.textSize / 2, marked.height - paint.textSize / 2, paint)
            return marked
        }

        /** Adds bitmap to the gallery under Pictures/appName, watermarked when due (watermarked). */
        @JvmStatic
        fun saveToGallery(bitmap: Bitmap, appName: String, format: Bitmap.CompressFormat): SaveResult {
            val png = format == Bitmap.CompressFormat.PNG
            val name = "${appName.replace(' ', '_')}_${System.currentTimeMillis()}.${if (png) "png" else "jpg"}"
            val resolver = appContext().contentResolver
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, if (png) "image/png" else "image/jpeg")
                if (Build.VERSION.SDK_INT >= 29) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + appName)
                }
            }
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw IllegalStateException("MediaStore refused the image")
            resolver.openOutputStream(uri)?.use { watermarked(bitmap, appName).compress(format, 100, it) }
                ?: throw IllegalStateException("Cannot write $uri")
            return SaveResult(uri, name)
        }
    }
}

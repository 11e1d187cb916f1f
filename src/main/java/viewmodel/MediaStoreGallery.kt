/*
 * Queries MediaStore's external image collection, both times sorted newest first by DATE_ADDED:
 * albums() groups every row by bucket into counted albums behind an all-photos entry, and images()
 * reads one page of image ids starting at a cursor position.
 */
package viewmodel

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import gallery.Album
import gallery.PagingImage
import ixvelio.app.remove.R

/** Reads the device's images and their albums (buckets) from MediaStore. */
class MediaStoreGallery(private val context: Context) {

    private val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    fun albums(): List<Album> {
        // Keyed by bucket id; LinkedHashMap keeps first-seen order, so with the newest-first sort
        // the bucket holding the newest image comes first.
        val counts = LinkedHashMap<String, Pair<String, Int>>()
        var total = 0
        val projection = arrayOf(MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        context.contentResolver.query(collection, projection, null, null, SORT)?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            while (cursor.moveToNext()) {
                // Counted before the null check, so rows without a bucket id still count toward
                // all photos, which can then exceed the sum of the buckets.
                total++
                val id = cursor.getString(idColumn) ?: continue
                val name = cursor.getString(nameColumn) ?: id
                val previous = counts[id]
                // Example: rows in buckets A, B, A give A with 2 and B with 1, in that order.
                counts[id] = name to (previous?.second ?: 0) + 1
            }
        }
        val all = Album(null, context.getString(R.string.image_picker_section_all_photos), total)
        return listOf(all) + counts.map { (id, value) -> Album(id, value.first, value.second) }
    }

    /** Up to limit images of the album (null: all) from offset on, newest first. */
    fun images(albumId: String?, offset: Int, limit: Int): List<PagingImage> {
        val selection = albumId?.let { "${MediaStore.Images.Media.BUCKET_ID} = ?" }
        val args = albumId?.let { arrayOf(it) }
        val result = ArrayList<PagingImage>(limit)
        context.contentResolver.query(collection, arrayOf(MediaStore.Images.Media._ID), selection, args, SORT)
            ?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                // An offset past the last row returns an empty list, which the paging source takes
                // as the end.
                if (!cursor.moveToPosition(offset)) return result
                do {
                    val id = cursor.getLong(idColumn)
                    result.add(PagingImage(ContentUris.withAppendedId(collection, id), id))
                } while (result.size < limit && cursor.moveToNext())
            }
        return result
    }

    companion object {
        private const val SORT = "${MediaStore.Images.Media.DATE_ADDED} DESC"
    }
}

/*
 * Paging source over MediaStoreGallery.images: each key is a row offset, each load reads loadSize
 * rows from it on IO, and a short page ends the list.
 */
package viewmodel

import androidx.paging.PagingSource
import androidx.paging.PagingState
import gallery.PagingImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Pages of an album's images; the key is the offset of the page's first image. */
class MediaStoreImageSource(
    private val gallery: MediaStoreGallery,
    private val albumId: String?,
) : PagingSource<Int, PagingImage>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PagingImage> {
        val offset = params.key ?: 0
        return try {
            val images = withContext(Dispatchers.IO) { gallery.images(albumId, offset, params.loadSize) }
            // Example: key 120, loadSize 60, 60 rows back gives prevKey 60 and nextKey 180; fewer
            // rows gives nextKey null.
            LoadResult.Page(
                data = images,
                prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
                nextKey = if (images.size < params.loadSize) null else offset + images.size,
            )
        } catch (e: SecurityException) {
            LoadResult.Error(e)
        }
    }

    /**
     * A refresh restarts at offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, PagingImage>): Int? = null
}

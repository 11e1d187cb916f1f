package gallery

import android.net.Uri

/** One image of the paged gallery grid. */
data class PagingImage(
    @JvmField val uri: Uri,
    @JvmField val id: Long?,
)

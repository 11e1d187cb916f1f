package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import xf.b_2

/**
 * Kept from shrinking. Either field may be null, so check before use.
 */
@Keep
data class RestyleImageResponse(
    @b_2("output_image")
    val outputImage: String?,
    @b_2("image_id")
    val imageId: String?,
)

package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import xf.b_2

/**
 * Both fields are nullable, so callers must handle either one missing.
 */
@Keep
data class RestorationResponse(
    @b_2("image_id")
    val imageId: String?,
    @b_2("output_image")
    val outputImage: OutputImageResponse?
)

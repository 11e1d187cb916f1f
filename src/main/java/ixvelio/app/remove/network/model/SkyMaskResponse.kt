package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import xf.b_2

/**
 * The mask is read into outputImage and may be null.
 */
@Keep
data class SkyMaskResponse(
    @b_2("mask")
    val outputImage: String?,
)

/*
 * Gson reads the sky-mask reply's "mask" key into outputImage, which is null when the key is
 * absent.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SkyMaskResponse(
    @SerializedName("mask")
    val outputImage: String?,
)

/*
 * Gson reads a restyle reply into an output image string and an image id, and each stays null if
 * absent.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RestyleImageResponse(
    @SerializedName("output_image")
    val outputImage: String?,
    @SerializedName("image_id")
    val imageId: String?,
)

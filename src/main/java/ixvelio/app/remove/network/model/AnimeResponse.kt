/*
 * Gson model pairing an image id with a nullable list of output images.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnimeResponse(
    @SerializedName("image_id") val imageId: String?,
    @SerializedName("output_images") val outputImages: List<OutputImageResponse>?,
)

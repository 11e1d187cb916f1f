package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** One generated image of the anime / restoration endpoints: base64 image and its id. */
data class OutputImageResponse(
    @SerializedName("image") val image: String?,
    @SerializedName("image_id") val imageId: String?,
)

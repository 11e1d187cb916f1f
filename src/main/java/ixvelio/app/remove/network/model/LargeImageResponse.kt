package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** Body of `api/v6/save_large_image`: the full-size original with the preview's edits applied (base64). */
data class LargeImageResponse(
    @SerializedName("image") val image: String? = null,
    @SerializedName("image_id") val imageId: String? = null,
)

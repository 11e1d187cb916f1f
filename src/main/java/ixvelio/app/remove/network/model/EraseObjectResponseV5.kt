package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/**
 * Body of `api/v6/erase`: the edited preview (base64 image and the id that continues the session),
 * the ids of the detected objects the erase removed, and whether it answered a one-touch request.
 */
data class EraseObjectResponseV5(
    @SerializedName("edited_image") val editedImage: EditedImage? = null,
    @SerializedName("deleted_ids") val deletedIds: List<String> = emptyList(),
    @SerializedName("one_touch") val oneTouch: Boolean? = null,
) {
    data class EditedImage(
        @SerializedName("image") val image: String? = null,
        @SerializedName("image_id") val imageId: String? = null,
    )

    fun isOneTouchResponse(): Boolean = oneTouch == true
}

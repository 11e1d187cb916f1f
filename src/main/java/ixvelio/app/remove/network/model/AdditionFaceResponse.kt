/*
 * Gson model of a face result: an id, an integer box list and strings read from "png".
 */
package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

data class AdditionFaceResponse(
    @SerializedName("face_id") val faceId: Int?,
    @SerializedName("box") val box: List<Int>?,
    @SerializedName("png") val faces: List<String>?
)

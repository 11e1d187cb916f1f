package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the enhance endpoints: an error text (empty on success), the enhanced images as base64,
 * the faces found (box and enhanced crops) and how many face models the server offers.
 */
data class EnhanceImageResponse(
    @SerializedName("error") val error: String?,
    @SerializedName("output_images") val outputImages: List<String?>?,
    @SerializedName("additional_faces") val additionalFaces: List<AdditionFaceResponse>?,
    @SerializedName("num_of_models") val numOfModels: Int?,
)

package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/**
 * One object of the detection answer (`detected_objects[]`): its box in preview pixels as
 * [left, top, right, bottom], its type ("person" or another class, see [ObjectType]) and the id the
 * editor keys its mask by. The selection, removal and mask fields are the editor's own state, filled
 * after parsing (the mask is drawn by the app from the box).
 */
data class DetectObjectModel(
    @SerializedName("box") val box: List<Float> = emptyList(),
    @SerializedName("type") val type: String = ObjectType.other.name,
    @SerializedName(value = "required_mask_id", alternate = ["requiredMaskId", "mask_id"]) val requiredMaskId: String = "",
    @SerializedName(value = "object_name", alternate = ["objectName", "name"]) val objectName: String? = null,
    @SerializedName("accuracy") val accuracy: Double? = null,
) {
    @Transient
    var isSelected: Boolean = false

    @Transient
    var isRemoved: Boolean = false

    @Transient
    var maskImageBase64: String? = null

    /** True for the "person" type: the people tab and the person label. */
    val isPerson: Boolean
        get() = type == ObjectType.person.name
}

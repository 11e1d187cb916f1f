package ixvelio.app.remove.data

import com.google.gson.annotations.SerializedName

/**
 * One background picture of the backgrounds JSON (sky wizard, remove-background templates) or a
 * photo the user added (isLocal): its group, a name, the picture and its thumbnail.
 */
data class PhotoBackground(
    @SerializedName("category") val category: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String? = null,
    val isLocal: Boolean = false,
)

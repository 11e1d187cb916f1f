/*
 * Gson-mapped remove-object settings; both fields stay null when the payload omits them.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * REMOVE_OBJECT_CONFIG. standardDimension is the long side of a standard-quality result.
 */
@Keep
data class RemoveObjectConfig(
    @SerializedName("standard_dimension") val standardDimension: Int?,
    @SerializedName("show_ads_after_select_image_for_removing_object_enabled") val showAdsAfterSelectImageForRemovingObjectEnabled: Boolean?,
) {
    companion object {
        /**
         * Complete values: standard results get a long side of 1200, and no ad follows picking an
         * image.
         */
        val default = RemoveObjectConfig(
            standardDimension = 1200,
            showAdsAfterSelectImageForRemovingObjectEnabled = false,
        )
    }
}

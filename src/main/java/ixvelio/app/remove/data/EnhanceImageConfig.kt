package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * ENHANCE_IMAGE_CONFIG. The ad types are "inter" or "reward"; any other value, or null, counts as
 * reward wherever the screen checks for "inter".
 */
@Keep
data class EnhanceImageConfig(
    @SerializedName("enhancing_ad_type") val enhancingAdType: String?,
    @SerializedName("saving_ad_type") val savingAdType: String?,
) {
    /**
     * True only for "inter", in any letter case.
     */
    val shouldShowInterAdsWhenSaving: Boolean
        get() = savingAdType?.equals("inter", ignoreCase = true) == true

    companion object {
        val defaultConfig = EnhanceImageConfig(enhancingAdType = "inter", savingAdType = "inter")
    }
}

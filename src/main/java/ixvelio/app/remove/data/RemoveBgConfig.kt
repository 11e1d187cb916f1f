package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * REMOVE_BACKGROUND_CONFIG: free-use limits and the ad that unlocks each step ("reward" or
 * "inter").
 */
@Keep
data class RemoveBgConfig(
    @SerializedName("free_bg_limit") val free_bg_limit: Int?,
    @SerializedName("free_export_limit") val free_export_limit: Int?,
    @SerializedName("ad_unlock_bg_placement") val ad_unlock_bg_placement: String?,
    @SerializedName("ad_unlock_export_placement") val ad_unlock_export_placement: String?,
) {
    /**
     * Null or any value other than "reward", in any letter case, gives false.
     */
    val shouldShowRewardAdsWhenSavingImage: Boolean
        get() = ad_unlock_export_placement?.equals("reward", ignoreCase = true) == true

    val shouldShowRewardAdsWhenRemovingBg: Boolean
        get() = ad_unlock_bg_placement?.equals("reward", ignoreCase = true) == true
}

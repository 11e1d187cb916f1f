package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * RESTORATION_CONFIG: free-use limits and the ad that unlocks restoring and exporting ("reward"
 * or "inter").
 */
@Keep
data class RestorationConfig(
    @SerializedName("free_limit") val freeLimit: Int?,
    @SerializedName("free_export_limit") val freeExportLimit: Int?,
    @SerializedName("ad_unlock_placement") val adUnlockPlacement: String?,
    @SerializedName("ad_unlock_export_placement") val adUnlockExportPlacement: String?,
) {
    /**
     * Null or any value other than "reward", in any letter case, gives false.
     */
    val shouldShowRewardAdsWhenRestoringImage: Boolean
        get() = adUnlockPlacement?.equals("reward", ignoreCase = true) == true
}

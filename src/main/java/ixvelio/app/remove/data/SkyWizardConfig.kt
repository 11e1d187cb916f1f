/*
 * Holds sky-wizard settings that Gson reads from JSON, with two derived flags that turn the
 * ad-type strings into reward-ad decisions.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SkyWizardConfig(
    @SerializedName("free_dimension") val freeDimension: Int,
    @SerializedName("premium_dimension") val premiumDimension: Int,
    @SerializedName("mask_dimension") val maskDimension: Int?,
    @SerializedName("saving_ad_type") val savingAdType: String?,
    @SerializedName("changing_sky_bg_ad_type") val changingSkyBgAdType: String?,
) {
    /**
     * Matches "reward" in any case, so "Reward" gives true, while null or any other text gives
     * false.
     */
    val shouldShowRewardAdsWhenSavingImage: Boolean
        get() = savingAdType?.equals("reward", ignoreCase = true) == true

    val shouldShowRewardAdsWhenChangingSkyBg: Boolean
        get() = changingSkyBgAdType?.equals("reward", ignoreCase = true) == true
}

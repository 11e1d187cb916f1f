package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * INTERSTITIAL_ADS. enable and the counts are null when the payload omits them; a placement flag
 * missing from the payload reads as false.
 */
@Keep
data class InterstitialAdsConfig(
    @SerializedName("enable") val enable: Boolean?,
    @SerializedName("after_remove_times") val afterRemoveTimes: Int?,
    @SerializedName("after_change_sky_times") val afterChangeSkyTimes: Int?,
    @SerializedName("saved_image_popup_enabled") val savedImagePopupEnabled: Boolean,
    @SerializedName("show_ads_remove_bg_enabled") val showAdsRemoveBgEnabled: Boolean,
    @SerializedName("show_ads_detecting_sky_enabled") val showAdsDetectingSkyEnabled: Boolean,
    @SerializedName("show_ads_restoration_enabled") val showAdsRestorationEnabled: Boolean,
    @SerializedName("show_ads_exit_app_enabled") val showAdsExitAppEnabled: Boolean,
)

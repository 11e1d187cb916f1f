package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * NATIVE_ADS: the master switch and the per-placement switches; null counts as off.
 */
@Keep
data class NativeAdsConfig(
    @SerializedName("enable") val enable: Boolean?,
    @SerializedName("anime_style_picker_enabled") val animeStylePickerEnabled: Boolean?,
    @SerializedName("saved_image_popup_enabled") val savedImagePopupEnabled: Boolean?,
)

package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * AVAILABLE_TIERS: which save qualities the tier dialogs offer. A null tier is not offered.
 */
@Keep
data class AvailableTiersConfig(
    @SerializedName("standard") val standard: Boolean?,
    @SerializedName("high") val high: Boolean?,
    @SerializedName("pro") val pro: Boolean?,
) {
    companion object {
        val defaultConfig = AvailableTiersConfig(standard = true, high = true, pro = true)
    }
}

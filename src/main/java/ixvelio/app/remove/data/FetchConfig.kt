/*
 * Gson-mapped app-wide settings whose fields stay null when the payload lacks them; the companion
 * holds a complete set of values.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * CONFIG: the app-wide settings. Each caller picks its own fallback for a null field.
 */
@Keep
data class FetchConfig(
    @SerializedName("fetch_interval_in_hours") val fetchIntervalInHours: Long?,
    @SerializedName("jwt_duration_in_minutes") val jwtDurationInMinutes: Int?,
    @SerializedName("hide_suggestion_images_after_saved") val hideSuggestionImagesAfterSaved: Int?,
    @SerializedName("enable_water_mark") val enableWaterMark: Boolean?,
    @SerializedName("max_free_download_count") val maxFreeDownloadCount: Int?,
    @SerializedName("upscale_max_image_size") val upscaleMaxImageSize: Int?,
) {
    companion object {
        /**
         * Every field is set here: fetch every 12 hours, a JWT duration of 5 minutes, suggestions
         * hidden after 3 saves, the watermark on, 3 free downloads and an upscale size limit of
         * 1000.
         */
        val defaultConfig = FetchConfig(
            fetchIntervalInHours = 12,
            jwtDurationInMinutes = 5,
            hideSuggestionImagesAfterSaved = 3,
            enableWaterMark = true,
            maxFreeDownloadCount = 3,
            upscaleMaxImageSize = 1000,
        )
    }
}

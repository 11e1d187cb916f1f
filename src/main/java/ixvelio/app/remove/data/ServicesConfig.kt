package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * SERVICES_CONFIG: service keys ("remove_object", "anime", ...). The placement lists name the
 * services each place shows, in order; only keys also in availableServices are shown. Gson leaves
 * a list missing from the payload null despite the types, so the reader checks availableServices.
 */
@Keep
data class ServicesConfig(
    @SerializedName("available_services") val availableServices: List<String>,
    @SerializedName("home_top_banner_services") val homeTopBannerServices: List<String>,
    @SerializedName("home_selector_services") val homeSelectorServices: List<String>,
    @SerializedName("saved_success_popup_services") val savedSuccessPopupServices: List<String>,
) {
    companion object {
        val default = ServicesConfig(
            availableServices = listOf(
                "remove_object", "remove_background", "enhance_image", "anime",
                "restoration", "restyle", "sky_wizard", "one_touch",
            ),
            homeTopBannerServices = listOf(
                "enhance_image", "anime", "restoration", "restyle", "sky_wizard",
            ),
            homeSelectorServices = listOf(
                "remove_object", "remove_background", "enhance_image", "anime",
                "restoration", "restyle", "sky_wizard",
            ),
            savedSuccessPopupServices = listOf(
                "remove_object", "remove_background", "enhance_image", "anime",
            ),
        )
    }
}

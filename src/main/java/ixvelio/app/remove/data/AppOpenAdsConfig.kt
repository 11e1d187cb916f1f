package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * APP_OPEN_ADS. A flag missing from the payload reads as false.
 */
@Keep
data class AppOpenAdsConfig(
    @SerializedName("enable") val enable: Boolean,
    @SerializedName("show_on_resume_first_launch_enabled") val showOnResumeFirstLaunchEnabled: Boolean,
    @SerializedName("show_on_resume_enabled") val showOnResumeEnabled: Boolean,
)

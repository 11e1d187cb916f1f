package jl

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * ANIME_TRANSFORM_CONFIG. availableImageFormats lists the render types offered ("super",
 * "simple"); type is the ad shown before saving a result ("reward" or "inter").
 */
@Keep
data class AnimeTransformConfig(
    @SerializedName("available_image_formats") val availableImageFormats: List<String>?,
    @SerializedName("is_valid") val isValid: Boolean?,
    @JvmField @SerializedName("ad_type") val type: String? = null,
) {
    /** The render types in config order; empty when the payload has none. */
    val renderTypes: List<String>
        get() = availableImageFormats.orEmpty()

    /** The same value as type, under the name the Kotlin screens read. */
    val adType: String?
        get() = type
}

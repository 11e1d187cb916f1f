package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * IMAGE_PICKER_CONFIG: whether the image picker shows its native ad; null counts as off.
 */
@Keep
data class ImagePickerConfig(
    @SerializedName("image_picker_enabled") val imagePickerEnabled: Boolean?,
)

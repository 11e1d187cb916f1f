/*
 * Gson reads the "output" key into outputImage, which is null when the key is absent.
 */
package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoveBackgroundResponse(
    @SerializedName("output")
    val outputImage: String?,
)

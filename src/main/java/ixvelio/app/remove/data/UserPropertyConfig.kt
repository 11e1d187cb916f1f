/*
 * Gson model holding the optional list of strings under "keys".
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserPropertyConfig(
    @SerializedName("keys") val keys: List<String>?,
)

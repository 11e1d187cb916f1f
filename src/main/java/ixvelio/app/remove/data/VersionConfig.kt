/*
 * Decides from a version config that Gson reads whether to show an optional or a forced update
 * prompt, chosen by status.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import androidx.lifecycle.q0_2
import com.google.gson.annotations.SerializedName

@Keep
data class VersionConfig(
    @SerializedName("status") val status: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("max_version_show") val maxVersionShow: String?,
    @SerializedName("url_update") val url: String?,
) {

    // The prompt applies only while the installed version is not above maxVersionShow
    fun isNewUpdate(): Boolean {
        // Only status 1 marks an optional update; any other status, null included, returns false.
        if (status != 1) return false
        // A null maxVersionShow falls back to Int.MAX_VALUE, so the check passes whenever the
        // status matches.
        return q0_2.d("3.8.2") <=
            (maxVersionShow?.let { q0_2.d(it) } ?: Int.MAX_VALUE)
    }

    fun isForceUpdate(): Boolean {
        // Status 2 marks a forced update and uses the same version bound.
        if (status != 2) return false
        return q0_2.d("3.8.2") <=
            (maxVersionShow?.let { q0_2.d(it) } ?: Int.MAX_VALUE)
    }
}

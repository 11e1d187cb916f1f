package app.network

import android.content.Context
import ixvelio.app.remove.R

/**
 * The AI server's base URL: the JVM system property `ixvelio.base_url` when set (tests point it at their local
 * server), otherwise the string resource `base_url` (http://127.0.0.1:8080/). Always ends with "/".
 */
object BaseUrl {
    const val PROPERTY = "ixvelio.base_url"

    @JvmStatic
    fun get(context: Context): String {
        val url = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: context.getString(R.string.base_url)
        return if (url.endsWith("/")) url else "$url/"
    }
}

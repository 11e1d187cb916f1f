package app.network

import android.content.Context
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the absolute asset and backend URLs of ApiService (ipinfo.io, api.appbackend.example,
 * assets.imagetool.example) to the server of the base URL setting, under a path prefix named for the host:
 * https://assets.imagetool.example/removebg/backgrounds.json -> <base>/assets/removebg/backgrounds.json,
 * https://ipinfo.io/json -> <base>/ipinfo/json, https://api.appbackend.example/api/apps/x.php -> <base>/backend/api/apps/x.php.
 */
class HostRewriteInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val prefix = PREFIXES[request.url.host] ?: return chain.proceed(request)
        val base = BaseUrl.get(context).toHttpUrl()
        val url = base.newBuilder()
            .addPathSegment(prefix)
            .addEncodedPathSegments(request.url.encodedPath.removePrefix("/"))
            .encodedQuery(request.url.encodedQuery)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        val PREFIXES = mapOf(
            "ipinfo.io" to "ipinfo",
            "api.appbackend.example" to "backend",
            "assets.imagetool.example" to "assets",
        )
    }
}

package ixvelio.app.remove.network

import app.network.ApiCallRunner
import app.network.ApiService
import app.network.BaseUrl
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.jsonwebtoken.Jwts
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The rules under every server call, against a tiny server of this test that answers as each test tells it:
 * the JWT bearer and its renewal on a 401 (one retry), the doubled timeouts of the enhance paths, and an HTTP
 * error status reaching the caller as CustomResult.Error.
 */
@RunWith(RobolectricTestRunner::class)
class ClientAuthTimeoutErrorTest {

    companion object {
        private lateinit var server: HttpServer

        /** How the server answers; the Authorization header of every request it got. */
        @Volatile
        var answer: (HttpExchange) -> Unit = { reply(it, 200, "{}") }
        val bearers = CopyOnWriteArrayList<String>()

        fun reply(ex: HttpExchange, status: Int, json: String, vararg headers: Pair<String, String>) {
            val bytes = json.toByteArray()
            headers.forEach { (k, v) -> ex.responseHeaders.set(k, v) }
            ex.responseHeaders.set("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }

        /** Before the Application of the first test starts Koin, which builds the client with the base URL. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            server.executor = Executors.newCachedThreadPool()
            server.createContext("/") { ex ->
                ex.requestBody.readBytes()
                bearers += ex.requestHeaders.getFirst("Authorization") ?: ""
                try {
                    answer(ex)
                } finally {
                    ex.close()
                }
            }
            server.start()
            System.setProperty(BaseUrl.PROPERTY, "http://127.0.0.1:${server.address.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop(0)
            System.clearProperty(BaseUrl.PROPERTY)
        }
    }

    private val api: ApiService get() = KoinJavaComponent.get(ApiService::class.java)
    private val prefs get() = IxveLioApplication.context.getSharedPreferences("snap_edit", 0)
    private val video = """{"image_id":"a","output_video_url":"http://127.0.0.1/v.mp4"}"""

    @Before
    fun clear() {
        bearers.clear()
    }

    /** A token the app signed: HS256 with the app's key, platform android, not expired. */
    private fun signed(bearer: String?): Boolean = runCatching {
        Jwts.parser().setSigningKey(IxveLioApplication.context.getString(R.string.api_key)).parseClaimsJws(bearer!!.removePrefix("Bearer ")).body["platform"] == "android"
    }.getOrDefault(false)

    @Test
    fun a401RenewsTheTokenAndRetriesOnce() = runBlocking {
        answer = { ex -> if (signed(ex.requestHeaders.getFirst("Authorization"))) reply(ex, 200, video) else reply(ex, 401, "{}") }

        // no token yet: the interceptor signs one and saves it
        assertTrue(ApiCallRunner.call { api.generateAnimeVideo("a", "b", "anime") } is CustomResult.Success)
        assertEquals(1, bearers.size)
        assertTrue(signed(bearers[0]))
        assertEquals(bearers[0], "Bearer " + prefs.getString("ACCESS_TOKEN", null))

        // a saved token the server refuses: renewed on the 401, the request retried with the new one
        prefs.edit().putString("ACCESS_TOKEN", "revoked").putLong("ACCESS_TOKEN_EXPIRED_AT", System.currentTimeMillis() + 3_600_000).commit()
        bearers.clear()
        assertTrue(ApiCallRunner.call { api.generateAnimeVideo("a", "b", "anime") } is CustomResult.Success)
        assertEquals("Bearer revoked", bearers[0])
        assertEquals(2, bearers.size)
        assertTrue(signed(bearers[1]))
        assertEquals(bearers[1], "Bearer " + prefs.getString("ACCESS_TOKEN", null))

        // a server that refuses every token: one retry, then the 401 reaches the caller
        answer = { ex -> reply(ex, 401, "{}") }
        bearers.clear()
        val refused = ApiCallRunner.call { api.generateAnimeVideo("a", "b", "anime") } as CustomResult.Error
        assertEquals(401, refused.statusCode)
        assertEquals(2, bearers.size)
    }

    @Test
    fun enhanceRequestsWaitTwiceAsLong() = runBlocking {
        answer = { ex ->
            Thread.sleep(1500)
            reply(ex, 200, """{"error":"","output_images":[],"output_image":"x","image_id":"y"}""")
        }
        // The app's client (its interceptors and authenticator) with a 1 s read timeout instead of 60 s, so that
        // a server taking 1.5 s outlasts the plain timeout but not the doubled one.
        val client = KoinJavaComponent.get<OkHttpClient>(OkHttpClient::class.java).newBuilder().readTimeout(1, TimeUnit.SECONDS).build()
        val shortApi = Retrofit.Builder().baseUrl(BaseUrl.get(IxveLioApplication.context)).client(client)
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build().create(ApiService::class.java)
        val part = { name: String -> okhttp3.MultipartBody.Part.createFormData(name, "2") }

        assertTrue(ApiCallRunner.call { shortApi.enhanceImage(part("zoom_factor"), part("input_image"), null) } is CustomResult.Success)
        assertTrue(ApiCallRunner.call { shortApi.enhanceProImage(part("zoom_factor"), part("input_image"), null) } is CustomResult.Success)
        val restyle = ApiCallRunner.call { shortApi.restyleImage(part("image"), part("style"), part("options")) } as CustomResult.Error
        assertEquals(ApiCallRunner.NETWORK_ERROR, restyle.errorCode)
        assertTrue(restyle.exception is SocketTimeoutException)
    }

    @Test
    fun anErrorStatusReachesTheCallerWithItsCodeAndRetryAfter() = runBlocking {
        answer = { ex -> reply(ex, 429, """{"error":"too many requests"}""", "Retry-After" to "30") }
        val busy = ApiCallRunner.call { api.generateAnimeVideo("a", "b", "anime") } as CustomResult.Error
        assertEquals(CustomResult.Error(429, busy.exception, 429, 30L), busy)
        assertEquals(1, bearers.size)

        answer = { ex -> reply(ex, 500, """{"error":"down"}""") }
        val down = ApiCallRunner.call { api.fetchBackgrounds() } as CustomResult.Error
        assertEquals(500 to null, down.statusCode to down.retryAfter)
        assertEquals(500, down.errorCode)
    }
}

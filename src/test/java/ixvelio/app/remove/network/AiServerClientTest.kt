/*
 * Sends real requests through the app's Koin-built ApiService to the in-process AiServer and
 * checks each answer, pixel by pixel, against a synthetic picture. picked draws that picture,
 * optionally scaled, and writes it to BitmapHandler's default input file, which later requests
 * read as the upload; it must therefore run before any request that sends that file. ok runs each
 * call through ApiCallRunner, as app code does, and turns any CustomResult.Error into an assertion
 * failure, so test bodies see only successful payloads. The server starts and stops around each
 * test, while the base URL property is set once for the class, before Koin reads it.
 */
package ixvelio.app.remove.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.background.removal.AnimeRepository
import app.background.removal.AnimeVideoDownloadCoroutine
import app.background.removal.BitmapHandler
import app.function.MediaFiles
import app.network.ApiCallRunner
import app.network.ApiService
import app.network.RemoveObjectRepository
import androidx.activity.o_2
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import ixvelio.app.remove.AiServerTestBase
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.SaveLargeImageModel
import ixvelio.app.remove.network.model.ScanObjectModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import retrofit2.Response
import server.AiServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * One request of each kind through the app's own client (the ApiService that Koin builds, with its interceptors and
 * the ApiCallRunner wrapping) to the stand-in AI server, each answer checked against the uploaded test image:
 * a sky-blue top, a green ground, and a red square object on the ground.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiServerClientTest {

    /**
     * Size and geometry of the test picture at scale 1; the tests read pixels at coordinates
     * derived from these values.
     */
    companion object {
        /** Before the Application of the first test starts Koin, which builds the client with the base URL. */
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheServer() = AiServerTestBase.pointTheAppAtTheServer()

        /**
         * Runs once after the last test, paired with pointTheAppAtTheServer.
         */
        @AfterClass
        @JvmStatic
        fun clearServerAddress() = AiServerTestBase.clearServerAddress()

        const val W = 160
        const val H = 120
        const val SKY = 0xFF64B5F6.toInt()
        const val GROUND = 0xFF388E3C.toInt()
        const val OBJECT = 0xFFD32F2F.toInt()
        // the red square: x 60..100, y 64..104 (below the sky line at y 48)
        const val L = 60
        const val T = 64
        const val R = 100
        const val B = 104
    }

    /**
     * A getter, not a stored field, so each use fetches the ApiService from Koin at that moment.
     */
    private val api: ApiService get() = KoinJavaComponent.get(ApiService::class.java)

    @Before
    fun startServer() {
        // A new server for each test; the @After method stops it.
        AiServerTestBase.startServer()
    }

    @After
    fun stopServer() = AiServer.stop()

    /** The test image at scale s, written where the picker leaves the picked image (BitmapHandler's input file). */
    private fun picked(s: Int = 1): Bitmap {
        val bitmap = Bitmap.createBitmap(W * s, H * s, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        canvas.drawColor(GROUND)
        paint.color = SKY
        // The sky band covers y 0..48 at scale 1 and y 0..96 at scale 2.
        canvas.drawRect(0f, 0f, W * s.toFloat(), 48f * s, paint)
        paint.color = OBJECT
        canvas.drawRect(L * s.toFloat(), T * s.toFloat(), R * s.toFloat(), B * s.toFloat(), paint)
        // Overwrites the picked-image file, so later calls that read BitmapHandler's input upload
        // this picture.
        write(bitmap, File(BitmapHandler.defaultBitmapSource()))
        return bitmap
    }

    private fun write(bitmap: Bitmap, file: File): File = file.apply {
        // ARGB_8888 and PNG at quality 100 are lossless, so the server receives exactly the pixels
        // the test asserts against.
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun png(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /**
     * On Error, the AssertionError carries the whole result in its message and the result's
     * exception as its cause, so a failing request shows why it failed.
     */
    private fun <T> ok(block: suspend () -> Deferred<Response<T>>): T = runBlocking {
        when (val result = ApiCallRunner.call(block)) {
            is CustomResult.Success -> result.data
            is CustomResult.Error -> throw AssertionError("request failed: $result", result.exception)
        }
    }

    /**
     * A null field or an undecodable string fails here with a clear message instead of as a null
     * dereference later.
     */
    private fun image(base64: String?): Bitmap = MediaFiles.decodeBase64(base64) ?: throw AssertionError("no image")

    /** Mean absolute difference of the RGB channels, 0..255. */
    private fun difference(a: Bitmap, b: Bitmap): Double {
        // b is rescaled to a's size first, so images of different sizes still compare pixel for
        // pixel; alpha is not compared.
        val sb = Bitmap.createScaledBitmap(b, a.width, a.height, true)
        var sum = 0L
        for (y in 0 until a.height) for (x in 0 until a.width) {
            val p = a.getPixel(x, y)
            val q = sb.getPixel(x, y)
            sum += abs(Color.red(p) - Color.red(q)) + abs(Color.green(p) - Color.green(q)) + abs(Color.blue(p) - Color.blue(q))
        }
        // The sum over three channels, divided by 3·width·height, gives the mean per channel:
        // identical images give 0, and black against white gives 255.
        return sum / (3.0 * a.width * a.height)
    }

    /**
     * A loose check for a greenish pixel, so a filled-in area passes without matching the ground
     * colour exactly after resampling or compression.
     */
    private fun isGreen(p: Int) = Color.green(p) > Color.red(p) + 40 && Color.green(p) > Color.blue(p) + 40

    @Test
    fun maskDetectionEraseAndEnhanceAreComputedFromTheUpload() {
        val input = picked()
        // Centre of the square: ((60+100)/2, (64+104)/2) = (80, 84) at scale 1.
        val centre = (L + R) / 2 to (T + B) / 2

        // remove background: the alpha mask is opaque on the red square, clear on sky and ground
        val cutout = image(ok { api.removeBackground(BitmapHandler.encodePreviewImage()) }.outputImage)
        // The cutout keeps the upload's 160×120 size.
        assertEquals(W to H, cutout.width to cutout.height)
        assertTrue(Color.alpha(cutout.getPixel(centre.first, centre.second)) > 200)
        // (10, 10) lies in the sky band and (10, 110) on the ground, both outside the square.
        assertTrue(Color.alpha(cutout.getPixel(10, 10)) < 50)
        assertTrue(Color.alpha(cutout.getPixel(10, H - 10)) < 50)

        // sky: the mask is clear over the blue top and covers the ground and the object (what SkyWizard keeps)
        val sky = image(ok { api.fetchSkyMask(o_2.l(BitmapHandler(IxveLioApplication.context).getDefaultInputFile(), "input_image")) }.outputImage)
        assertTrue(Color.alpha(sky.getPixel(W / 2, 20)) < 50)
        assertTrue(Color.alpha(sky.getPixel(20, H - 10)) > 200)
        assertTrue(Color.alpha(sky.getPixel(centre.first, centre.second)) > 200)

        // detection (the first scan of the remove-object editor): one box around the red square
        val scan = ScanObjectModel(originalPreviewImage = BitmapHandler.encodePreviewImage())
        val detected = ok { api.detectObjects(Locale.getDefault().language, scan.originalPreviewImage, scan.sessionId) }
        assertTrue(detected.sessionId.isNotEmpty())
        assertEquals(1, detected.objects.size)
        // The box destructures as left, top, right, bottom.
        val (l, t, r, b) = detected.objects[0].box
        // The box must cover the square to within 1 pixel and may overshoot by at most 4 on each
        // side; for the left edge, that means 56 ≤ l ≤ 61.
        assertTrue("box $l,$t,$r,$b", l <= L + 1 && t <= T + 1 && r >= R - 1 && b >= B - 1)
        assertTrue("box $l,$t,$r,$b", l >= L - 4 && t >= T - 4 && r <= R + 4 && b <= B + 4)

        // erase the detected object: the masked square is filled from the ground, the rest stays
        val mask = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888)
        Canvas(mask).apply {
            drawColor(Color.BLACK)
            // White marks the area to erase, 2 pixels wider than the detected box on each side,
            // over black everywhere else.
            drawRect(l - 2, t - 2, r + 2, b + 2, Paint().apply { color = Color.WHITE })
        }
        val maskPart = MultipartBody.Part.createFormData("mask", "mask.png", png(mask).toRequestBody("image/png".toMediaTypeOrNull()))
        val erased = ok {
            api.eraseObject(
                BitmapHandler.encodePreviewImage(), maskPart, MultipartBody.Part.createFormData("settings", "manual"),
                MultipartBody.Part.createFormData("region", detected.objects[0].requiredMaskId),
                MultipartBody.Part.createFormData("options", detected.objects[0].type),
            )
        }
        // The server reports exactly one deleted id: the mask id the request sent as its region.
        assertEquals(listOf(detected.objects[0].requiredMaskId), erased.deletedIds)
        val edited = image(erased.editedImage?.image)
        assertTrue(isGreen(edited.getPixel(centre.first, centre.second)))
        // A sky pixel far from the mask must come back exactly unchanged, so the erase stays
        // local.
        assertEquals(input.getPixel(10, 10), edited.getPixel(10, 10))

        // save: the edit applied to the full-size original (twice the preview) inside the mask
        val dir = IxveLioApplication.context.cacheDir
        val save = SaveLargeImageModel().apply {
            // The save is keyed by the edited image's id, not by the detection's sessionId.
            setSessionId(erased.editedImage!!.imageId!!)
            // picked(2) also overwrites the default input file with the double-size picture, which
            // is why the enhance step calls picked() again.
            setOriginalImageFile(write(picked(2), File(dir, "original.png")))
            setPreviewImageFile(write(edited, File(dir, "preview.png")))
            setPreviewMask(write(mask, File(dir, "mask.png")))
        }
        val large = image(ok { RemoveObjectRepository(api).saveLargeImage(save.sessionId, save.originalImage, save.previewImage, save.maskBase) }.image)
        assertEquals(2 * W to 2 * H, large.width to large.height)
        // At full size the centre doubles to (160, 168).
        assertTrue(isGreen(large.getPixel(2 * centre.first, 2 * centre.second)))

        // enhance, free and pro paths, zoom 2 as the enhance job sends it: twice the size
        picked()
        // A zoom factor of 2.0 sent as a text part, so each output must be 320×240.
        val zoom = MultipartBody.Part.createFormData("zoom_factor", 2.0f.toString())
        val file = BitmapHandler(IxveLioApplication.context).getDefaultInputFile()
        for (enhanced in listOf(ok { api.enhanceImage(zoom, o_2.l(file, "input_image"), null) },
                ok { api.enhanceProImage(zoom, o_2.l(file, "input_image"), null) })) {
            assertEquals("", enhanced.error)
            val out = image(enhanced.outputImages!![0])
            assertEquals(2 * W to 2 * H, out.width to out.height)
            // The output is compared with a smooth upscale of the input; a mean difference under
            // 12 of 255 shows the content was kept.
            assertTrue(difference(Bitmap.createScaledBitmap(input, 2 * W, 2 * H, true), out) < 12)
        }
    }

    @Test
    fun animeRestyleRestorationAndTheVideoAreMadeFromTheUpload() {
        val input = picked()
        val file = BitmapHandler(IxveLioApplication.context).getDefaultInputFile()

        val anime = ok {
            api.generateAnimeImage(MediaFiles.filePart("image", file), MediaFiles.textPart("style", "anime_classic"),
                MediaFiles.textPart("prompt", "Classic anime"), MediaFiles.textPart("strength", "simple"), MediaFiles.textPart("options", "{}"))
        }
        val animeImage = image(anime.outputImages!![0].image)
        val restyled = image(ok {
            api.restyleImage(MediaFiles.filePart("image", file), MediaFiles.textPart("style", "sketch"), MediaFiles.textPart("options", "{}"))
        }.outputImage)
        val restored = image(ok { api.restoreImage(MediaFiles.filePart("image", file)) }.outputImage?.image)
        for (result in listOf(animeImage, restyled, restored)) {
            assertEquals(W to H, result.width to result.height)
            // Each generated image keeps the input size but must differ from it by a mean above 3,
            // so a result that just echoes the upload fails.
            assertTrue(difference(input, result) > 3)
        }

        // the video of the anime result, downloaded by the app's own coroutine: an MP4 file
        val video = ok { api.generateAnimeVideo(anime.imageId!!, anime.outputImages!![0].imageId!!, "anime_classic") }
        val path = runBlocking {
            AnimeVideoDownloadCoroutine(KoinJavaComponent.get(AnimeRepository::class.java), video.videoUrl!!).invoke()
        }
        val bytes = File(path!!).readBytes()
        assertTrue(bytes.size > 1000)
        // In an MP4 file, bytes 4 to 7 hold the ftyp box type.
        assertEquals("ftyp", String(bytes, 4, 4))
    }

    @Test
    fun aForeignOrExpiredTokenGets401AndTheAppsRenewedTokenIsTaken() {
        val key = AiServerTestBase.apiKey()
        val prefs = IxveLioApplication.context.getSharedPreferences("snap_edit", 0)
        // Signed with a different key and valid for ten minutes: only the signature is wrong.
        val foreign = Jwts.builder().setSubject("ignore").setExpiration(Date(System.currentTimeMillis() + 600_000))
            .signWith(SignatureAlgorithm.HS256, "another-key-0123456789abcdef").compact()
        // Signed with the server's key but expired a second ago: only the expiry is wrong.
        val expired = Jwts.builder().setSubject("ignore").setExpiration(Date(System.currentTimeMillis() - 1000))
            .signWith(SignatureAlgorithm.HS256, key).compact()
        for (saved in listOf(foreign, expired)) {
            // the app still trusts the saved token (its saved expiry is an hour away) and sends it first
            prefs.edit().putString("ACCESS_TOKEN", saved).putLong("ACCESS_TOKEN_EXPIRED_AT", System.currentTimeMillis() + 3_600_000).commit()
            AiServerTestBase.startServer()
            ok { api.restoreImage(MediaFiles.filePart("image", write(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), File(BitmapHandler.defaultBitmapSource())))) }
            // Two identical POSTs: the first is refused with the saved token, and the retry goes
            // through with the renewed one.
            assertEquals(listOf("POST api/restore/v1", "POST api/restore/v1"), AiServer.requests())
            // The stored token now verifies with the server key and carries platform android, so
            // the app's renewal has replaced the saved one.
            assertTrue(Jwts.parser().setSigningKey(key).parseClaimsJws(prefs.getString("ACCESS_TOKEN", null)).body["platform"] == "android")
        }
    }

    @Test
    fun theAssetListsNameImagesTheServerServes() {
        // Ordinary and sky backgrounds are merged, as are restyle and imagen styles, before the
        // size checks.
        val backgrounds = ok { api.fetchBackgrounds() }.backgrounds!! + ok { api.fetchSkyBackgrounds() }.backgrounds!!
        val styles = ok { api.fetchRestyleEffects() }.styles!! + ok { api.fetchImagenStyles() }.styles!!
        assertTrue(backgrounds.size >= 2 && styles.size >= 2)
        assertTrue(styles.all { !it.styleId.isNullOrEmpty() && !it.name.isNullOrEmpty() })
        // Checks every background's full and thumbnail URL and every style's thumbnail.
        val urls = backgrounds.flatMap { listOf(it.url, it.thumbnailUrl) } + styles.map { it.thumbnailUrl }
        for (url in urls) {
            assertTrue(url!!, url.startsWith(AiServer.baseUrl()))
            val body = runBlocking { api.downloadFile(url) }.body()!!.bytes()
            // inJustDecodeBounds reads only the image header, so a positive width and height show
            // the bytes are a decodable image without decoding all of them.
            val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(body, 0, body.size, size)
            assertTrue(url, size.outWidth > 0 && size.outHeight > 0)
        }
    }
}

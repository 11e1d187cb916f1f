package ixvelio.app.remove.enhance

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.widget.ImageView
import app.background.removal.BitmapHandler
import app.remove.base.BaseActivity
import app.remove.dialog.ConfirmDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import premium.PremiumState
import server.AiServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Enhance, from the screen the picker opens once the enhance mode sheet hands the pick on
 * (EnhanceImageActivity with ARG_IS_SAMPLE_IMAGE, on the image stored in BitmapHandler's input
 * file), against the stand-in AI server, as a free user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp")
abstract class EnhanceTestBase {

    companion object {
        var port = 0

        /** The app builds its ApiService when the Application starts: the server's address is set before that. */
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheServer() {
            port = AiServer.start(0)
            AiServer.stop()
            System.setProperty("ixvelio.base_url", "http://127.0.0.1:$port/")
        }

        @AfterClass
        @JvmStatic
        fun clear() {
            System.clearProperty("ixvelio.base_url")
        }

        const val W = 200
        const val H = 160
    }

    val app: Application get() = RuntimeEnvironment.getApplication()
    lateinit var controller: ActivityController<EnhanceImageActivity>
    val screen: EnhanceImageActivity get() = controller.get()
    val prefs get() = app.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)

    /** What the app wrote to the gallery, by MediaStore entry. */
    private val gallery = LinkedHashMap<String, ByteArrayOutputStream>()
    private var served = false

    @Before
    fun startServer() {
        AiServer.start(port)
        PremiumState.isPremium.value = false
        AdsService.saveInterstitial = null
        AdsService.enhanceInterstitial = null
        AdsService.enhanceRewardAd = null
        AdsService.defaultRewardAd = null
        val resolver = shadowOf(app.contentResolver)
        for (id in 1..20) {
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/" + id
            resolver.registerOutputStreamSupplier(android.net.Uri.parse(uri)) { ByteArrayOutputStream().also { gallery[uri] = it } }
        }
    }

    @After
    fun stopServer() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        AiServer.stop()
        PremiumState.isPremium.value = false
        if (served) FirebaseRemoteConfig.getInstance().run {
            setDefaultsAsync(R.xml.remote_config_defaults)
            fetchAndActivate()
        }
    }

    /** Remote config serves these values in place of the shipped ones. */
    fun serve(vararg values: Pair<String, String>) {
        served = true
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(config.all + values.toMap())
        config.fetchAndActivate()
    }

    /** A portrait w x h: a skin-toned oval (the face, 30%..65% x 26%..74%) on dark blue. */
    fun portrait(w: Int = W, h: Int = H): Bitmap {
        val image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        image.eraseColor(Color.rgb(30, 50, 110))
        Canvas(image).drawOval(0.35f * w, 0.26f * h, 0.65f * w, 0.74f * h, Paint().apply { color = Color.rgb(225, 170, 140) })
        return image
    }

    /** No face: a red left half and a blue right half. */
    fun landscape(): Bitmap {
        val image = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888)
        image.eraseColor(Color.RED)
        Canvas(image).drawRect(W / 2f, 0f, W.toFloat(), H.toFloat(), Paint().apply { color = Color.BLUE })
        return image
    }

    /** Opens the screen as the picker does once the image is stored (ImagePickerActivity.returnToEnhanceImage). */
    fun launch(image: Bitmap = portrait()): EnhanceImageActivity {
        FileOutputStream(File(BitmapHandler.defaultBitmapSource())).use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, EnhanceImageActivity::class.java).putExtra(BaseActivity.ARG_IS_SAMPLE_IMAGE, false)
        controller = Robolectric.buildActivity(EnhanceImageActivity::class.java, intent).setup()
        return controller.get()
    }

    /** The screen, once the server's result is on the slider. */
    fun open(image: Bitmap = portrait()): EnhanceImageActivity = launch(image).also { waitForResult(it) }

    fun waitForResult(screen: EnhanceImageActivity) = waitUntil("the enhanced image on the slider") {
        screen.viewModel.isEnhanceDone && screen.viewModel.uiState.value is app.function.LoadingState.Hidden &&
            shown(screen.binding.vSnapPad.binding.afterImageViewId) != null
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The bitmap an image view shows, when it is visible. */
    fun shown(view: ImageView): Bitmap? =
        if (view.visibility == android.view.View.VISIBLE) (view.drawable as? BitmapDrawable)?.bitmap else null

    fun decode(path: String): Bitmap = File(path).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }!!

    fun savedImages(): List<Bitmap> =
        gallery.values.filter { it.size() > 0 }.map { BitmapFactory.decodeByteArray(it.toByteArray(), 0, it.size()) }

    /** The enhance requests the server got: "POST api/v2/enhance" (free) or ".../pro/enhance". */
    fun enhanceRequests(): List<String> = AiServer.requests().filter { it.endsWith("enhance") }

    /** The ConfirmDialogFragment the screen shows (must watch ad, no faces), if any. */
    fun confirmShown(): ConfirmDialogFragment? = screen.supportFragmentManager.fragments
        .filterIsInstance<ConfirmDialogFragment>().firstOrNull { it.isAdded && it.dialog?.isShowing == true }

    /** A rewarded ad the user closes before the reward. */
    class ClosedEarly : RewardedAd("closed-early") {
        override fun show(activity: Activity, listener: OnUserEarnedRewardListener?) = showAd(activity, null)
    }

    /** Whether a view under root shows text. */
    fun showsText(root: View, text: String): Boolean = when (root) {
        is TextView -> root.text.toString() == text
        is ViewGroup -> (0 until root.childCount).any { showsText(root.getChildAt(it), text) }
        else -> false
    }

    fun logged(name: String): List<String> = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        .filter { it.startsWith("event $name ") }
}

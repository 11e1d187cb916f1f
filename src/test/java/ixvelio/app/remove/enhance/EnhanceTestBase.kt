package ixvelio.app.remove.enhance

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.background.removal.BitmapHandler
import app.remove.dialog.ConfirmDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.AiServerTestBase
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import org.junit.After
import org.robolectric.annotation.Config
import server.AiServer

/**
 * Enhance, from the screen the picker opens once the enhance mode sheet hands the pick on
 * (EnhanceImageActivity with ARG_IS_SAMPLE_IMAGE, on the image stored in BitmapHandler's input
 * file), against the stand-in AI server, as a free user.
 */
@Config(qualifiers = "w1080dp-h1920dp")
abstract class EnhanceTestBase : AiServerTestBase<EnhanceImageActivity>() {

    companion object {
        const val W = 200
        const val H = 160
    }

    val screen: EnhanceImageActivity get() = controller.get()

    private var served = false

    @After
    fun shippedRemoteConfig() {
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
    fun landscape(): Bitmap = picture(W, H, Color.RED, Rect(W / 2, 0, W, H) to Color.BLUE)

    /** Opens the screen as the picker does once the image is stored (ImagePickerActivity.returnToEnhanceImage). */
    fun launch(image: Bitmap = portrait()): EnhanceImageActivity {
        pick(image)
        return openPicked(EnhanceImageActivity::class.java)
    }

    /** The screen, once the server's result is on the slider. */
    fun open(image: Bitmap = portrait()): EnhanceImageActivity = launch(image).also { waitForResult(it) }

    fun waitForResult(screen: EnhanceImageActivity) = waitFor("the enhanced image on the slider") {
        screen.viewModel.isEnhanceDone && screen.viewModel.uiState.value is app.function.LoadingState.Hidden &&
            shown(screen.binding.vSnapPad.binding.afterImageViewId) != null
    }

    /** The bitmap an image view shows, when it is visible. */
    fun shown(view: ImageView): Bitmap? =
        if (view.visibility == android.view.View.VISIBLE) (view.drawable as? BitmapDrawable)?.bitmap else null

    /** The enhance requests the server got: "POST api/v2/enhance" (free) or ".../pro/enhance". */
    fun enhanceRequests(): List<String> = AiServer.requests().filter { it.endsWith("enhance") }

    /** The ConfirmDialogFragment the screen shows (must watch ad, no faces), if any. */
    fun confirmShown(): ConfirmDialogFragment? = screen.shown<ConfirmDialogFragment>()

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
}

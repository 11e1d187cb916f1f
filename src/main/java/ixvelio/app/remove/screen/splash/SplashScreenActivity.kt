package ixvelio.app.remove.screen.splash

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.background.removal.BitmapHandler
import app.background.removal.RemoteConfig
import app.remove.base.BaseActivity
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.skywizard.ImagesStorage
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * The launcher: fetches remote config, loads the app-open ad (going on once that load ends either
 * way, or at once when app-open ads are off), then opens the home screen and finishes. Started again by
 * an editor with an effect (BaseActivity.navigateToSplash), it stores the handed image as the
 * input image and reopens that editor instead.
 */
class SplashScreenActivity : AppCompatActivity() {
    private val bitmapHandler: BitmapHandler by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            RemoteConfig.fetch()
            suspendCancellableCoroutine { loaded -> AdsService.loadAppOpenAd { loaded.resume(Unit) } }
            val next = when (intent.getStringExtra(BaseActivity.EXTRA_EFFECT)) {
                BaseActivity.EFFECT_SKY_WIZARD -> {
                    withContext(Dispatchers.IO) { storeInputImage() }
                    SkyWizardActivity::class.java
                }
                else -> HomeActivity::class.java
            }
            startActivity(Intent(this@SplashScreenActivity, next))
            finish()
        }
    }

    /** The picked photo (intent data), else the picture the editor stored, becomes the input image. */
    private fun storeInputImage() {
        val uri = intent.data
        if (uri != null) {
            bitmapHandler.saveInputImage(uri)
            return
        }
        val bitmap = ImagesStorage.getBitmap() ?: return
        FileOutputStream(bitmapHandler.getDefaultInputFile()).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
        }
        ImagesStorage.setBitmap(null)
    }
}

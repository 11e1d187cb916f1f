package ixvelio.app.remove.screen.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.background.removal.RemoteConfig
import kotlinx.coroutines.launch

/**
 * The launcher: fetches remote config, then opens the home screen and finishes.
 */
class SplashScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            RemoteConfig.fetch()
        }
    }
}

package settings

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.background.removal.RemoteConfig
import ixvelio.app.remove.screen.setting.SettingActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The watermark row follows the premium state: it shows only when remote config enables the
 * watermark and the user is not premium (premium exports carry none).
 */
class SettingsObserverBlock(private val activity: SettingActivity) {
    fun start(): Job = activity.lifecycleScope.launch {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (activity.viewModel as SettingViewModel).isPremium.collect { isPremium ->
                val binding = activity.binding ?: return@collect
                val shown = RemoteConfig.getFetchConfig().enableWaterMark == true && !isPremium
                binding.layoutWatermark.visibility = if (shown) View.VISIBLE else View.GONE
                binding.dividerWaterMark.visibility = if (shown) View.VISIBLE else View.GONE
            }
        }
    }
}

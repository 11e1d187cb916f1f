package app.home

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ixvelio.app.remove.screen.home.HomeActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import premium.PremiumState

/**
 * Keeps the home screen's premium entries in step with the premium state: free users see the pro
 * badge and the unlock banner, premium users the badge next to the settings.
 */
class HomeEventSetupJob(private val activity: HomeActivity) {
    fun start(): Job = activity.lifecycleScope.launch {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PremiumState.isPremium.collect { isPremium ->
                val binding = activity.binding ?: return@collect
                binding.ivProBadge.visibility = if (isPremium) View.GONE else View.VISIBLE
                binding.ivUnlockProBanner.visibility = if (isPremium) View.GONE else View.VISIBLE
                binding.ivProBadgeSetting.visibility = if (isPremium) View.VISIBLE else View.GONE
            }
        }
    }
}

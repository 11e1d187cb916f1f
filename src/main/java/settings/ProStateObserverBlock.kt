/*
 * Ties the settings screen's premium entries to the premium state. start sets both click listeners
 * once. It then collects SettingViewModel.isPremium while the activity is at least STARTED, so the
 * visibilities are applied again on each emission and after each return to the foreground. Each
 * time the premium screen opens, its intent carries a source string naming the entry that was
 * tapped.
 */
package settings

import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.settingsui.PremiumTextLayoutListener
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.setting.SettingActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The settings screen's premium entries: free users see the unlock banner and the premium-plan row,
 * both opening the premium screen; premium users see the "premium purchased" title instead.
 */
class ProStateObserverBlock(private val activity: SettingActivity) {
    fun start(): Job {
        val binding = activity.binding
        binding.layoutPremiumPlan.setOnClickListener { openPremium("setting_premium_plan") }
        binding.bannerUnlockPro.setOnClickListener { openPremium("setting_premium_banner") }
        return activity.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the activity drops below STARTED and
            // starts it again on return, and the StateFlow hands over its current value right
            // away.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                (activity.viewModel as SettingViewModel).isPremium.collect { isPremium ->
                    binding.bannerUnlockPro.visibility = if (isPremium) View.GONE else View.VISIBLE
                    binding.layoutPremiumPlan.visibility = if (isPremium) View.GONE else View.VISIBLE
                    binding.tvProTitle.visibility = if (isPremium) View.VISIBLE else View.GONE
                    if (isPremium) {
                        // The gradient needs the title's laid-out width.
                        binding.tvProTitle.addOnLayoutChangeListener(PremiumTextLayoutListener(activity))
                        // Asks for a fresh layout pass so the listener added just above gets to
                        // run.
                        binding.tvProTitle.requestLayout()
                    }
                }
            }
        }
    }

    private fun openPremium(source: String) {
        activity.startActivity(Intent(activity, PremiumPlanActivity::class.java).putExtra("source", source))
    }
}

package app.remove.dialog

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import ixvelio.app.remove.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Shows the sale badge only while the discount value is positive.
internal suspend fun DownloadSelectionDialogFragment.collectSaleBadge() {
    viewModel.value.premiumSale.collectLatest { value: Int ->
        binding.value.tvSale.apply {
            isVisible = value > 0
            // The text is set even while hidden, so the value stays current.
            text = getString(R.string.premium_plan_badge_sale, value)
        }
    }
}

/** Shows the sale badge while the sheet's view exists. */
fun DownloadSelectionDialogFragment.launchSaleBadgeCollector() {
    viewLifecycleOwner.lifecycleScope.launch { collectSaleBadge() }
}

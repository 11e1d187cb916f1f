/*
 * Mirrors the view model's premiumSale count onto the dialog's sale badge through a coroutine
 * bound to the view lifecycle, so collection stops when the view is destroyed.
 */
package app.remove.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ixvelio.app.remove.R

internal suspend fun ImageQualityDialog.collectDownloadSelection() {
    viewModel.value.premiumSale.collectLatest { freePlans ->
        with(getBinding().tvSale) {
            // A count of 0 or less hides the badge, though the text is still formatted and set.
            visibility = if (freePlans > 0) View.VISIBLE else View.GONE
            text = getString(R.string.premium_plan_badge_sale, freePlans)
        }
    }
}

/** Shows the sale badge while the sheet's view exists. */
fun ImageQualityDialog.launchSaleBadgeCollector() {
    viewLifecycleOwner.lifecycleScope.launch { collectDownloadSelection() }
}

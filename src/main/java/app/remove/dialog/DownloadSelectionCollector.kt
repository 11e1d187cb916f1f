package app.remove.dialog

import android.view.View
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.R

internal suspend fun DownloadImageSelectionFragment.collectDownloadSelection() {
    viewModel.value.premiumSale.collectLatest { freePlans ->
        with(binding.premiumBadge) {
            // Zero or negative counts hide the badge; text still updates so it is current.
            visibility = if (freePlans > 0) View.VISIBLE else View.GONE
            text = getString(R.string.premium_plan_badge_sale, freePlans)
        }
    }
}

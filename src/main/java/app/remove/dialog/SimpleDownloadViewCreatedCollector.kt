package app.remove.dialog

import androidx.core.view.isVisible
import androidx.lifecycle.q0_2
import ixvelio.app.remove.R

// Shows the sale badge only while the discount value is positive.
internal suspend fun SimpleDownloadImageFragment.collectSaleBadge() {
    q0_2.l(viewModel.saleBadgeFlow) { value: Int ->
        binding.tvSaleBadge.apply {
            isVisible = value > 0
            // The text is set even while hidden, so the value stays current.
            text = getString(R.string.premium_plan_badge_sale, value)
        }
    }
}

/*
 * Handles each purchase list from the premium screen. An empty list does nothing. A non-empty list
 * logs two analytics events tagged with the selected product id, then shows a success dialog whose
 * confirm action finishes the activity.
 */
package app.premium

import analytics.AnalyticsEvent
import androidx.core.os.bundleOf
import dialog.showConfirmDialog
import kotlinx.coroutines.flow.FlowCollector
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

class PurchaseCollector(private val activity: PremiumPlanActivity) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        if (value.isNotEmpty()) {
            // When no product is selected, both events are skipped, but the success dialog is
            // still shown.
            activity.adapter.selectedProduct?.apply {
                val productId = productId()
                val popupEvent = AnalyticsEvent("POPUP_PURCHASED_SUCCESSFULLY")
                popupEvent.setParams(bundleOf(Pair("product_id", productId)))
                popupEvent.log()
                val planEvent = AnalyticsEvent("PREMIUM_PLAN_PURCHASED_SUCCESS")
                planEvent.setParams(bundleOf(Pair("product_id", productId)))
                planEvent.log()
            }
            val title = activity.getString(R.string.popup_purchase_success_title)
            val body = activity.getString(R.string.popup_purchase_success_body)
            activity.showConfirmDialog(
                title,
                body,
                null,
                { activity.finish() }
            )
        }
    }
}

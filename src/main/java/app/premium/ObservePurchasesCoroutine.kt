/*
 * Collects purchases from the activity's view model, through q0_2.t, into a PurchaseCollector.
 */
package app.premium

import androidx.lifecycle.q0_2
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

suspend fun observePurchases(activity: PremiumPlanActivity) {
        q0_2.t(activity.viewModel.purchases)
            .collect(PurchaseCollector(activity))
}

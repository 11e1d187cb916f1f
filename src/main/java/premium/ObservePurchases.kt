package premium

import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/** The premium screen's purchase observer (app.premium.observePurchases) under the package the screen imports. */
suspend fun observePurchases(activity: PremiumPlanActivity) = app.premium.observePurchases(activity)

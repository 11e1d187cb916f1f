package views

import items.EffectItem
import listener.ServiceModelClickListener
import models.ServiceModel

/**
 * A service cell of the saved-image popup's grid (the home grid's cell): item is the service,
 * viewType its displayMode (1 icon above title, 2 side by side).
 */
class ServiceViewModel_ : ServiceModel() {
    fun item(item: EffectItem): ServiceViewModel_ = apply { service = item }

    fun viewType(viewType: Int): ServiceViewModel_ = apply { displayMode = viewType }

    fun clickListener(listener: ServiceModelClickListener): ServiceViewModel_ = apply {
        clickListener = android.view.View.OnClickListener { service?.let { listener.onServiceClick(it) } }
    }
}

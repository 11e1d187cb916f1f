package listener

import androidx.fragment.app.DialogFragment
import app.remove.base.BaseActivity
import items.EffectItem

/**
 * A tap on a service of the saved-image popup: the popup closes and the host editor opens that
 * service on the stored image.
 */
class ServiceModelClickListener(private val fragment: DialogFragment) {
    fun onServiceClick(item: EffectItem) {
        val activity = fragment.activity as? BaseActivity ?: return
        fragment.dismissAllowingStateLoss()
        when (item.id) {
            "remove_object", "one_touch" -> activity.returnToRemoveObject()
            "remove_background" -> activity.returnToRemoveBackground()
            "enhance_image" -> activity.returnToEnhanceImage()
            "anime" -> activity.returnToAnime()
            "restoration" -> activity.returnToRestoration()
            "restyle" -> activity.returnToRestyle()
            "sky_wizard" -> activity.returnToSkyWizard()
        }
    }
}

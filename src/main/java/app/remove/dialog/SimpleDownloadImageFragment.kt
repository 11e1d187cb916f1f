package app.remove.dialog

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.airbnb.epoxy.EpoxyController
import items.EffectItem
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/**
 * The saved-image popup as its Java listeners name it (SaveFinishDialogFragment extends it): the
 * callbacks and the service keys they read as fields, and the service-grid helper.
 */
abstract class SimpleDownloadImageFragment : DialogFragment() {
    @JvmField var onCloseCallback: (() -> Unit)? = null
    @JvmField var onNewImageCallback: (() -> Unit)? = null
    @JvmField var onDismissCallback: (() -> Unit)? = null

    /** The popup's main action (share). */
    @JvmField var onActionClick: (() -> Unit)? = null

    /** The service ids offered under the saved image; null offers none. */
    @JvmField var serviceKeys: Set<String>? = null

    fun getOnDismissCallback(): (() -> Unit)? = onDismissCallback

    /** "Unlock pro": the premium plans screen, counted as the download banner's entry point. */
    fun upgradeToPremium(context: Context) {
        startActivity(PremiumPlanActivity.createIntent(context, "download_image_banner"))
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun buildServiceItem(fragment: SimpleDownloadImageFragment, controller: EpoxyController, item: EffectItem, spanSize: Int, viewType: Int) {
            SaveFinishDialogFragment.addServiceModel(fragment as SaveFinishDialogFragment, controller, item, spanSize, viewType)
        }
    }
}

package app.remove.dialog

import android.content.Intent
import android.view.View
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment

/**
 * The app branches of MultiClickListener2.java (left out of the build: its kind 3 is an inlined copy
 * of Play Billing's launchBillingFlow). The kind picks the branch and target must be its class:
 * 0 EnhanceModeDialogFragment "pro", 1 SimpleDownloadImageFragment "unlock pro", 2 HomeActivity pro
 * badge, 3 PremiumPlanActivity subscribe, any other EditBackgroundFragment redo.
 */
class MultiClickListener2(@JvmField val target: Any, @JvmField val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val dialog = target as EnhanceModeDialogFragment
                dialog.dismiss()
                // Only the picker hosts this sheet; the premium screen opens through its launcher.
                val picker = dialog.activity as? ImagePickerActivity ?: return
                picker.albumLauncher.launch(
                    Intent(picker, PremiumPlanActivity::class.java).putExtra("source", "select_enhance_quality"),
                )
            }
            1 -> (target as SimpleDownloadImageFragment).let { it.upgradeToPremium(it.requireContext()) }
            2 -> {
                val home = target as HomeActivity
                home.startActivity(Intent(home, PremiumPlanActivity::class.java).putExtra("source", "home_pro_icon"))
            }
            // The store's purchase flow for the selected plan (it logs the subscribe events).
            3 -> (target as PremiumPlanActivity).let { it.viewModel.purchasePlan(it) }
            else -> EditBackgroundRedo.redo(target as EditBackgroundFragment)
        }
    }
}

/*
 * Shows a title-only alert dialog that closes itself through SuccessDialogDismisser, started each
 * time the dialog starts. The title travels in the fragment arguments, so it is still there when
 * the fragment is recreated.
 */
package app.quarovik

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * "Saved" confirmation shown after an image or video reaches the gallery; it closes itself after
 * three seconds (SuccessDialogDismisser).
 */
class SaveImageSuccessDialogFragment : DialogFragment() {

    /**
     * A missing title argument becomes an empty title.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(ARG_TITLE).orEmpty())
            .create()

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so a dialog that is stopped and started again launches another
        // dismiss timer.
        lifecycleScope.launch { SuccessDialogDismisser(this@SaveImageSuccessDialogFragment).dismissAfterDelay() }
    }

    companion object {
        private const val ARG_TITLE = "title"

        fun show(fragmentManager: FragmentManager, title: String) {
            SaveImageSuccessDialogFragment().apply {
                arguments = Bundle().apply { putString(ARG_TITLE, title) }
            }.show(fragmentManager, "SaveImageSuccessDialogFragment")
        }
    }
}

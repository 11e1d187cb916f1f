/*
 * Fits the save-finish dialog's layout to the system window insets: the status bar spacer takes
 * the top inset, and the content gets a bottom margin equal to the bottom inset. The insets are
 * returned unchanged.
 */
package app.remove.dialog

import android.view.View
import android.view.WindowInsets
import android.widget.LinearLayout

class StatusBarInsetsListener(
    @JvmField val owner: SaveFinishDialogFragment
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val statusBar = owner.binding.statusBar
        with(statusBar.layoutParams as LinearLayout.LayoutParams) {
            // A top inset of 0 keeps the spacer's existing height; the bottom margin, by contrast,
            // is set even when it is 0.
            if (insets.systemWindowInsetTop != 0) {
                height = insets.systemWindowInsetTop
            }
            statusBar.layoutParams = this
        }

        val contentLayout = owner.binding.contentLayout
        with(contentLayout.layoutParams as LinearLayout.LayoutParams) {
            bottomMargin = insets.systemWindowInsetBottom
            contentLayout.layoutParams = this
        }

        return insets
    }
}

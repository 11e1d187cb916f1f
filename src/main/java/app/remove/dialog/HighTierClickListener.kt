/*
 * Handles two unrelated clicks, chosen by mode. In the quality dialog it logs a high-tier tap,
 * then either hands off to onHighTierSelected or shows a small-image snack message. In the editor
 * activity it hides whichever tutorial is visible and then runs an optional follow-up action.
 * Owner and argument are typed Any, so each mode casts them to what it expects, and a mismatched
 * pairing throws a ClassCastException.
 */
package app.remove.dialog

import analytics.AnalyticsEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.editor.SnackMessage
import androidx.core.os.bundleOf
import editor.callbacks.QualityLevel
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import jf.BooleanUtils

class HighTierClickListener(
    @JvmField val owner: Any,
    @JvmField val mode: Int,
    @JvmField val argument: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            // Mode 0: "high" tier option in the download selection dialog; otherwise the tutorial overlay's dismiss
            0 -> {
                // Mode 0 expects a dialog owner and the list of qualities offered for the current
                // image.
                val self = owner as ImageQualityDialog
                val availableQualities = argument as List<QualityLevel>

                val event = AnalyticsEvent("POPUP_SELECT_TIER_TAP", self.sessionId.value)
                event.putParams(bundleOf("tier" to "high", "service_mode" to "remove_object"))
                event.send()

                // Only when HIGH is offered does the callback run (if one is set) and the dialog
                // close; otherwise the dialog stays open behind the snack message.
                if (availableQualities.contains(QualityLevel.HIGH)) {
                    self.onHighTierSelected?.invoke()
                    self.dismiss()
                } else {
                    val builder = SnackMessage.Builder()
                    builder.type = 3
                    builder.message = self.getString(R.string.toast_small_image)
                    builder.icon = R.drawable.ic_information_circle
                    builder.shownEvent = AnalyticsEvent("TOAST_IMAGE_SIZE_SMALL_LAUNCH")
                    builder.dismissEvent = AnalyticsEvent("TOAST_IMAGE_SIZE_SMALL_AUTO_DISMISS")
                    builder.clickEvent = AnalyticsEvent("TOAST_IMAGE_SIZE_SMALL_TAP_CLOSE")
                    // Needs the dialog's view to exist, since a null root view cannot be cast to
                    // ViewGroup.
                    SnackMessage(builder)
                        .show(self.requireActivity(), self.view?.rootView as ViewGroup)
                }
            }

            else -> {
                val self = owner as RemoveObjectActivity
                val onDismissAction = argument as (() -> Unit)?

                when {
                    // The AI tutorial is checked first, so if both overlays were visible, this
                    // click hides only the AI tutorial.
                    BooleanUtils.isTrue(self.tutorialBinding?.aiTutorial?.isVisible) -> {
                        AnalyticsEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_DISMISS").send()
                        self.hideAiTutorial()
                    }

                    BooleanUtils.isTrue(self.tutorialBinding?.brushTutorial?.isVisible) -> {
                        AnalyticsEvent("TUTORIAL_VIEW_BRUSH_CLICK_DISMISS").send()
                        self.hideBrushTutorial()
                    }

                    else -> {
                        self.dismissTutorials()
                    }
                }

                // Runs after whichever branch was taken, including when no tutorial was visible.
                onDismissAction?.invoke()
            }
        }
    }
}

/*
 * Mode 0 logs a pro-tier tap. When BEST quality is offered, it passes the dialog to onDialogReady
 * and dismisses it; otherwise it shows a small-image snack message. The other mode steps the
 * editor's tutorials forward in a fixed order: AI tutorial, then brush tutorial, then the
 * one-touch prompt. It records each completed step as a flag in the private snap_edit preferences.
 */
package app.remove.dialog

import analytics.AnalyticsEvent
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.editor.SnackMessage
import androidx.core.os.bundleOf
import editor.callbacks.QualityLevel
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import jf.BooleanUtils

class ProTierClickListener(
    @JvmField val owner: Any,
    @JvmField val mode: Int,
    @JvmField val argument: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            // Mode 0: "pro" tier option in the download selection dialog; otherwise the tutorial overlay's next button
            0 -> {
                val self = owner as ImageQualityDialog
                val availableQualities = argument as List<QualityLevel>

                val event = AnalyticsEvent(
                    "POPUP_SELECT_TIER_TAP",
                    self.sessionId.value
                )
                event.putParams(bundleOf("tier" to "pro", "service_mode" to "remove_object"))
                event.send()

                if (availableQualities.contains(QualityLevel.BEST)) {
                    // The callback receives the dialog itself and is skipped when no dialog
                    // exists, yet dismiss is called in either case.
                    self.dialog?.let { self.onDialogReady?.invoke(it) }
                    self.dismiss()
                } else {
                    // Unlike the high-tier listener, this snack message carries no shown, dismiss
                    // or click analytics events.
                    val builder = SnackMessage.Builder()
                    builder.type = 3
                    builder.message = self.getString(R.string.toast_small_image)
                    builder.icon = R.drawable.ic_information_circle
                    SnackMessage(builder)
                        .show(self.requireActivity(), self.view?.rootView as ViewGroup)
                }
            }

            else -> {
                val self = owner as RemoveObjectActivity
                val onDismissAction = argument as (() -> Unit)?

                when {
                    BooleanUtils.isTrue(self.tutorialBinding?.aiTutorial?.isVisible) -> {
                        // SharedPreferences apply updates the in-memory value at once and writes
                        // to disk in the background, so the flag is readable before the brush
                        // tutorial appears.
                        IxveLioApplication.appContext()
                            .getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("SHOWN_AI_TUTORIAL", true)
                            .apply()

                        AnalyticsEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_BUTTON").send()
                        // Moves from the AI step to the brush step; the brush check below is not
                        // reached on this same click.
                        self.showBrushTutorial()
                    }

                    BooleanUtils.isTrue(self.tutorialBinding?.brushTutorial?.isVisible) -> {
                        // Uses the key show_brush, a flag separate from SHOWN_AI_TUTORIAL, in the
                        // same preferences file.
                        IxveLioApplication.appContext()
                            .getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("show_brush", true)
                            .apply()

                        AnalyticsEvent("TUTORIAL_VIEW_BRUSH_CLICK_BUTTON").send()
                        self.showPromptOneTouch()
                    }

                    else -> {
                        self.dismissTutorials()
                        // The follow-up action runs only when no tutorial step was visible, unlike
                        // the high-tier listener, which runs it after every branch.
                        onDismissAction?.invoke()
                    }
                }
            }
        }
    }
}

package ixvelio.app.remove.screen.skywizard

import analytics.AnalyticsEvent

/** The sky editor's revert, confirmed in its popup (ActionClickListener2's default kind): every sky change is undone. */
class RevertAction(private val activity: SkyWizardActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        while (viewModel.undoStack.isNotEmpty()) viewModel.undoEffect()
        AnalyticsEvent("SKY_EDITOR_POPUP_REVERT_CLICK_REVERT").log()
    }
}

/** The sky editor's revert popup cancelled: nothing changes. */
object RevertCancelAction : () -> Unit {
    override fun invoke() {
        AnalyticsEvent("SKY_EDITOR_POPUP_REVERT_CLICK_CANCEL").log()
    }
}

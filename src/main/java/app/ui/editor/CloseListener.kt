package app.ui.editor

import android.view.View

/** The snack's close button: dismisses it and logs the close tap. */
class CloseListener(private val snack: SnackMessage) : View.OnClickListener {
    override fun onClick(view: View) {
        snack.dismiss()
        snack.clickEvent?.send()
    }
}

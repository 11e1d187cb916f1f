package dialog

import android.app.Activity
import android.app.AlertDialog
import app.remove.base.BaseActivity

/**
 * A confirm dialog on any activity: the app's ConfirmDialog on a BaseActivity (its own member does
 * it), a plain AlertDialog elsewhere. primaryAction runs on confirm.
 */
fun Activity.showConfirmDialog(title: String?, message: CharSequence, buttonText: String?, primaryAction: () -> Unit) {
    if (this is BaseActivity) {
        showConfirmDialog(title, message, buttonText, primaryAction, null)
        return
    }
    if (isFinishing || isDestroyed) return
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(buttonText ?: getString(android.R.string.ok)) { _, _ -> primaryAction() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

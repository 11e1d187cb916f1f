package app.util

import android.view.View

/** Runs an action on the view's thread after a delay (dropped when the view is detached). */
object DelayedViewHelper {
    @JvmStatic
    fun runDelayed(view: View, delayMillis: Long, action: () -> Unit) {
        view.postDelayed({ action() }, delayMillis)
    }
}

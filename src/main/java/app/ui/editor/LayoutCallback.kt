package app.ui.editor

import android.view.View
import androidx.fragment.app.FragmentActivity

/** Once the snack is laid out: it fades in and hides itself after its duration (auto-dismiss logged). */
class LayoutCallback(private val snack: SnackMessage, private val activity: FragmentActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        if (activity.isFinishing) return
        snack.snackMessageView.startAnimation(snack.enterAnimation)
        snack.rootView.postDelayed(snack.hideRunnable, snack.duration)
    }
}

package home

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import ixvelio.app.remove.screen.home.HomeActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The home screen's late start: shortly after the first frame, once the screen is started, it
 * runs HomeActivity.onDelayedStart (the first home content).
 */
class HomeLifecycleJob(private val activity: HomeActivity) {
    fun start(): Job = activity.lifecycleScope.launch {
        delay(START_DELAY_MS)
        activity.lifecycle.withStarted { activity.onDelayedStart() }
    }

    companion object {
        const val START_DELAY_MS = 800L
    }
}

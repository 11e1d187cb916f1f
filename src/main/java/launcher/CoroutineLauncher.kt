package launcher

import androidx.fragment.app.Fragment
import extension.repeatOnViewLifecycle
import kotlinx.coroutines.Job

/** A collector of a fragment's screen state, run by CoroutineLauncher while the view is started. */
interface ViewCollector {
    suspend fun collect()
}

/** Starts a fragment's collectors on its view lifecycle (the Java screens call it). */
object CoroutineLauncher {
    @JvmStatic
    fun launch(fragment: Fragment, collector: ViewCollector): Job =
        fragment.repeatOnViewLifecycle { collector.collect() }
}

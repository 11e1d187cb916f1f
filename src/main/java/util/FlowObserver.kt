/*
 * Collection starts on construction in the owner's lifecycleScope, so it ends when the owner is
 * destroyed and restarts the flow each time the owner comes back to STARTED.
 */
package util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects [flow] with [collector] while [owner] is at least STARTED. */
class FlowObserver<T>(owner: LifecycleOwner, flow: Flow<T>, collector: suspend (T) -> Unit) {
    init {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { collector(it) } }
        }
    }
}

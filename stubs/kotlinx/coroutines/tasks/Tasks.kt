// Stand-in for kotlinx-coroutines-play-services' Task.await(): the real one needs play-services-tasks, which Maven
// Central does not serve. The stand-in tasks are complete when handed out, so await returns or throws at once.
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task

suspend fun <T> Task<T>.await(): T {
    exception?.let { throw it }
    return result
}

package event

import common.ErrorType
import events.AnimeResultEvent

/**
 * Error state of the remove-background editor: Show opens BaseActivity's error dialog with a retry
 * button; Hide takes dialog block and retry button away again.
 */
sealed class ErrorEvent {
    /** A failure that keeps the event which retries it ([result], handed back to handleEvent). */
    open class Failure(@JvmField val result: AnimeResultEvent? = null) : ErrorEvent()

    class Show(
        @JvmField val type: ErrorType,
        @JvmField val message: String? = null,
        result: AnimeResultEvent? = null,
    ) : Failure(result)

    object Hide : ErrorEvent()
}

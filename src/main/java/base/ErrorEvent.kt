package base

import common.ErrorType

/** An error of the enhance screen, with the action that retries it. */
sealed class ErrorEvent {
    data class ApiError(val errorType: ErrorType, val errorMessage: String?, val retryHandle: Any?) : ErrorEvent()
}

/** The screen event type under the name the restoration screen imports. */
typealias AnimeResultEvent = events.AnimeResultEvent

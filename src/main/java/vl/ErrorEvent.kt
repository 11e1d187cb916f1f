package vl

import common.ErrorType

/** An error a screen shows in BaseActivity's error dialog; Failure keeps the event to retry. */
sealed class ErrorEvent {
    class Failure(
        @JvmField val error: UiEvent,
        @JvmField val type: ErrorType,
        @JvmField val message: String? = null,
    ) : ErrorEvent()
}

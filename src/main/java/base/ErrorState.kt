package base

import common.ErrorType
import events.AnimeResultEvent
import events.ErrorEvent

/**
 * Error state of the edit-background screen: Show opens BaseActivity's error dialog; closing it
 * runs [result] again when that is a retryable action (EditBackgroundViewModel.Action.Save).
 */
sealed class ErrorState(result: AnimeResultEvent?) : ErrorEvent.WithResult(result) {
    class Show(
        @JvmField val type: ErrorType,
        @JvmField val message: String? = null,
        result: AnimeResultEvent? = null,
    ) : ErrorState(result)

    object Hide : ErrorState(null)
}

package events

/** An error a screen shows in its error dialog; WithResult keeps the event that retries it. */
abstract class ErrorEvent {
    open class WithResult(@JvmField val result: AnimeResultEvent?) : ErrorEvent()
}

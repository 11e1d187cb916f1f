package app.ui.listeners

/** The screens' analytics shortcut under the name the remove-background screens call it. */
object AppUiUtils {
    /** Logs the event name (analytics.logEvent). */
    @JvmStatic
    fun logEvent(name: String) {
        analytics.logEvent(name)
    }
}

package events

/** Logs an analytics event with no parameters (the same as analytics.logEvent). */
fun logEvent(name: String) = analytics.logEvent(name)

package event

/** The screen event type under the name the remove-background editor imports. */
typealias AnimeResultEvent = events.AnimeResultEvent

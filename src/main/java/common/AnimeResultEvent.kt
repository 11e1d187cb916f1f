package common

/** The screen event type under the name the edit-background view model imports. */
typealias AnimeResultEvent = events.AnimeResultEvent

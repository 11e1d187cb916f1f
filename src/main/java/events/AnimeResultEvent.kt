package events

/**
 * Marker of the one-shot events a screen's view model sends to its activity or fragment
 * (BackgroundRemovalBase.eventFlow). BaseActivity handles its own BackgroundRemovalBase.BaseEvent
 * kinds and hands every other event to onEvent(event).
 */
interface AnimeResultEvent

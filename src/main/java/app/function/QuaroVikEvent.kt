package app.function

/**
 * The screens' one-shot event marker under the name the remove-bg editor and sky wizard view models
 * import; the same type as events.AnimeResultEvent, which BackgroundRemovalBase.sendEvent takes.
 */
typealias QuaroVikEvent = events.AnimeResultEvent

package editor.callbacks

/** Quality tiers of a remove-object save; the tier sheet passes them by name. */
enum class QualityLevel {
    STANDARD,
    HIGH,
    BEST,
}

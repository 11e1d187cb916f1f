package editor

/** The brush mode under the name the Kotlin editor uses (tab order = enum order). */
typealias DrawMode = BrushMode

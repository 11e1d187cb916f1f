package model

/** The saved-image popup's name for the service item (items.EffectItem). */
typealias EffectItem = items.EffectItem

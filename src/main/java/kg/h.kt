package kg

/** The pinch-zoom container (ZoomLayout) under the shrunk build's name. */
typealias h = zoom.ZoomContainer

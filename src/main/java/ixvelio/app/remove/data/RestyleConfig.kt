package ixvelio.app.remove.data

import androidx.annotation.Keep

/**
 * RESTYLE_IMAGE_CONFIG. No screen reads a field of it yet, so it holds none; getRestyleConfig()
 * only tells whether the value parses.
 */
@Keep
class RestyleConfig

package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import xf.b_2

/**
 * Keep stops code shrinking from removing or renaming this class. outputImage may be null.
 */
@Keep
data class RemoveBackgroundResponse(
    @b_2("output")
    val outputImage: String?,
)

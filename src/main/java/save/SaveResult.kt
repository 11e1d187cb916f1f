package save

import android.net.Uri

/** Where an exported image landed: its content uri in the gallery and, when known, its file path. */
data class SaveResult(
    val uri: Uri?,
    val filePath: String? = null,
)

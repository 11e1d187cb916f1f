package ixvelio.app.remove.network.model

import xf.b_2

/**
 * The defaults give an empty string and an empty list, never null.
 */
data class ScanObjectResponse(
    @b_2("event_id")
    val eventId: String = "",
    @b_2("session_id")
    val sessionId: String = "",
    @b_2("detected_objects")
    val objects: List<DetectObjectModel> = emptyList()
)

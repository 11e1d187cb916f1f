package ixvelio.app.remove.network.model

import com.google.gson.annotations.SerializedName

/** Body of `api/object_removal/v5/onetouch_suggest`: the objects found at or around the touched point. */
data class OneTouchSuggestionResponse(
    @SerializedName("session_id") val sessionId: String = "",
    @SerializedName("suggested_objects") val suggestedObjects: List<DetectObjectModel> = emptyList(),
)

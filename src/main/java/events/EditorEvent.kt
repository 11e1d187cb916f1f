package events

/** One-shot results of the remove-object editor's view model, handed to the activity's onEvent. */
sealed class EditorEvent : AnimeResultEvent {
    object InternetError : EditorEvent()
    object DetectedObject : EditorEvent()
    object NoObjectDetected : EditorEvent()
    object UndoDone : EditorEvent()
    object RedoDone : EditorEvent()
    object ResetDone : EditorEvent()
    object PickupDone : EditorEvent()
    object RemoveDone : EditorEvent()
    object RemoveFailed : EditorEvent()
    data class Saved(val result: save.SaveResult?) : EditorEvent()
}

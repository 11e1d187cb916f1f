/*
 * Lists the one-shot states the enhance screen reacts to; each case is a singleton object with no
 * data, so receivers match on the object itself.
 */
package events

/** One-shot events of the enhance screen (EnhanceSetupEventCollector). */
sealed class UiEvent : AnimeResultEvent {
    object ShowProcessing : UiEvent()
    object HideProcessing : UiEvent()
    object ShowPopup : UiEvent()
    object ShowAlternatePopup : UiEvent()
    object Idle : UiEvent()
    object Reset : UiEvent()
    object SavingImage : UiEvent()
    object SaveFailed : UiEvent()
    object HideLoading : UiEvent()
    object ImageSaved : UiEvent()
    object NoFacesDetected : UiEvent()
    object ClearFaces : UiEvent()
}

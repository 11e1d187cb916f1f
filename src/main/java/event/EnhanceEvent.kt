package event

/** Progress of an enhance request, sent by the enhance view model. */
sealed class EnhanceEvent {
    object EnhanceStarted : EnhanceEvent()
    object EnhanceFinished : EnhanceEvent()
    object FirstEnhanceCompleted : EnhanceEvent()
}

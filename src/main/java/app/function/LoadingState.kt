package app.function

/**
 * Loading overlay state of the feature screens: a message resource while work runs, or hidden.
 */
sealed class LoadingState {
    data class ResultInfo(@JvmField val messageRes: Int) : LoadingState()

    data class Loading(@JvmField val messageRes: Int) : LoadingState()

    object Hidden : LoadingState()
}

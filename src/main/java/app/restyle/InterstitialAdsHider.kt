/*
 * Suspends while emitting false on the view model's interstitialVisible flow.
 */
package app.restyle

internal class InterstitialAdsHider(private val viewModel: RestyleViewModel) {
    suspend fun invokeSuspend() {
      viewModel.interstitialVisible.emit(false)
    }
}

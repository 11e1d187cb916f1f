/*
 * Loads the restyle effects into the view model's UI state: it sets isLoading, fetches through
 * ApiCallRunner, then either stores the styles and clears isLoading on success or shows a load
 * error with a retry action.
 */
package app.restyle

import app.network.ApiCallRunner
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.data.RestyleEffectsResponse
import ixvelio.app.remove.network.model.CustomResult

internal class EffectsLoader(private val viewModel: RestyleViewModel) {
    suspend fun invokeSuspend() {
      viewModel.mutableUiState.update {
          it.copy(isLoading = true)
      }
      val result = ApiCallRunner.call {
          viewModel.repository.fetchRestyleEffects()
      }
      if (result is CustomResult.Success) {
          viewModel.mutableUiState.update {
              // A null styles list is stored as an empty list.
              val data = (result.data as RestyleEffectsResponse).styles ?: emptyList()
              it.copy(styles = data, isLoading = false)
          }
      } else if (result is CustomResult.Error) {
          viewModel.showLoadError(result.errorCode, RestyleViewModel.LoadErrorAction.RetryAction)
      }
    }
}

/*
 * Pushes each UI state from the view model into the before/after slider, setting a side only when
 * its URL is non-null.
 */
package ixvelio.app.restore

import kotlinx.coroutines.flow.collectLatest

internal suspend fun RestorationFragment.collectUi() {
    viewModel.uiState.collectLatest { model ->
        model.originalUrl?.let {
            binding.beforeAfterSlider.setBeforeImage(it)
        }
        model.resultUrl?.let {
            binding.beforeAfterSlider.setAfterImage(it, true)
        }
    }
}

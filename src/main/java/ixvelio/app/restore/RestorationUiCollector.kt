package ixvelio.app.restore

import androidx.lifecycle.l

internal suspend fun RestorationFragment.collectUi() {
    viewModel.uiState.l { model ->
        model.originalUrl?.let {
            binding.beforeAfterSlider.setBeforeImage(it)
        }
        model.resultUrl?.let {
            binding.beforeAfterSlider.setAfterImage(it, true)
        }
    }
}

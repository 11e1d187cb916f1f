/*
 * Fetches the style list once through ApiCallRunner, groups it into categories, and writes them,
 * the default selection and the tutorial flag into the view model's uiState in one update. start()
 * launches on viewModelScope, so the work is cancelled with the view model.
 */
package ixvelio.app.remove.screen.anime.effects

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.network.ApiCallRunner
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.data.RestyleEffectsResponse
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads the anime styles (imagen styles JSON) into categories, the first one selected, and shows
 * the tutorial once (SHOWN_ANIME_STYLE_SELECTION_TUTORIAL).
 */
class ViewModelInitCoroutine(private val viewModel: EffectSelectionViewModel) {
    fun start() {
        viewModel.viewModelScope.launch {
            viewModel.uiState.update { it.copy(isLoading = true) }
            val result = ApiCallRunner.call { viewModel.call.fetchImagenStyles() }
            // Any non-Success result or a different payload type gives an empty list, so a failed
            // call ends loading with no categories and no tutorial.
            val styles = ((result as? CustomResult.Success)?.data as? RestyleEffectsResponse)?.styles.orEmpty()
            // groupBy keeps first-seen order, so styles with categories [A, null, A] give A (two
            // styles) and then All (one).
            val categories = styles.groupBy { it.category ?: "All" }.map { (name, effects) -> Category(name, effects) }
            val shown = IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                .getBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", false)
            viewModel.uiState.update {
                it.copy(
                    categories = categories,
                    selectedCategory = it.selectedCategory ?: categories.firstOrNull(),
                    isLoading = false,
                    showGuideline = !shown && categories.isNotEmpty(),
                )
            }
        }
    }
}

/*
 * Fetches sky backgrounds through ApiCallRunner, removes duplicates, groups them by category into
 * photo groups and writes those groups to the view model's UI state.
 */
package ixvelio.app.remove.screen.skywizard

import app.network.ApiCallRunner
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.data.BackgroundResponse
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundGroup

internal class SkyBackgroundsCoroutine(private val viewModel: SkyWizardViewModel) {

    suspend fun run() {
        val result = ApiCallRunner.execute {
            viewModel.call.fetchSkyBackgrounds()
        } as? CustomResult.Success<*>
        // distinctBy keeps the first item per url, and groupBy keeps first-seen category order; a
        // null category gets an empty name. For example, urls a, a, b with categories X, X, Y give
        // groups X [a] and Y [b].
        val photoBackgrounds = (result?.data as BackgroundResponse?)?.backgrounds?.let { backgrounds ->
            backgrounds.distinctBy { it.url }.groupBy { it.category }
                .map { (name, items) -> BackgroundGroup.PhotoGroup(name ?: "", items, false) }
        }.orEmpty()
        // A failed call or missing data still replaces backgrounds with an empty list.
        viewModel.uiState.update { it.copy(backgrounds = photoBackgrounds) }
    }
}

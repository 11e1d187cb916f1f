/*
 * Fills the edit-background state with category tabs in two passes. The first pass publishes a
 * colour group and an empty upload group and selects the first colour, so tabs exist before the
 * fetch returns. The second pass takes the fetched templates, groups them by category and appends
 * each group as a photo group, and pushHistory then runs last.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.update
import app.network.ApiCallRunner
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

private suspend fun EditBackgroundViewModel.getBackgroundTemplates() {
    val colorGroup = BackgroundGroup.ColorGroup(
        context.getString(R.string.edit_background_category_color),
        listOf(
            "#00000000",
            "#000000",
            "#FFFFFF",
            "#967BB6",
            "#9B4F96",
            "#DA70D6",
            "#FFC0CB",
            "#FFDAB9",
            "#FF7F50",
            "#FFA07A",
            "#FFD700",
            "#FFFF00",
            "#7FFF00",
            "#00FF00",
            "#008000",
            "#008080",
            "#0000FF",
            "#4B0082",
            "#DDA0DD",
            "#FF0000",
            "#5E17EB",
        )
    )
    val photoGroup = BackgroundGroup.PhotoGroup(
        context.getString(R.string.edit_background_category_upload),
        listOf(),
        true
    )
    val initialBackgroundTypeList = listOf<BackgroundGroup>(
        colorGroup,
        photoGroup
    )
    state.update {
        it.copy(
            backgroundTypes = initialBackgroundTypeList,
            selectedItemId = colorGroup to "#00000000",
        )
    }
    // Any result that is not CustomResult.Success gives null here, and the final list then holds
    // only the two built-in groups.
    val backgroundDtos =
        (ApiCallRunner.execute { templatesRepository.fetchBackgrounds() } as? CustomResult.Success)?.data?.backgrounds
    // Removing duplicates happens before grouping and keeps the first DTO for each url: a(X),
    // a(Y), b(X) gives one group X holding a and b.
    val newPhotoGroups = backgroundDtos?.distinctBy { it.url }?.groupBy { it.category }
        ?.map { (k, values) ->
            BackgroundGroup.PhotoGroup(
                k ?: "",
                values,
                false,
            )
        } ?: emptyList()
    val finalList = buildList<BackgroundType> {
        // Reads the current state rather than initialBackgroundTypeList, so the prefix is whatever
        // backgroundTypes holds at this moment.
        addAll(state.value.backgroundTypes.orEmpty())
        addAll(newPhotoGroups)
    }
    state.update {
        it.copy(
            backgroundTypes = finalList,
        )
    }
    pushHistory()
}

/** Publishes the colour and upload tabs, then the fetched template tabs. */
internal suspend fun BackgroundTemplatesLoader(viewModel: EditBackgroundViewModel) = viewModel.getBackgroundTemplates()

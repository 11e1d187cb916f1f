package ixvelio.app.remove.screen.anime.effects

/** What the style picker screen hands to its view model (EffectSelectionViewModel.setUiEvent). */
sealed class AnimeEditorUiEvent {
    data class OnSelectCategory(val category: Category) : AnimeEditorUiEvent()

    data class OnConfirmTransform(val isHd: Boolean?, val isSlowMode: Boolean?) : AnimeEditorUiEvent()

    object OnTutorialComplete : AnimeEditorUiEvent()
}

/** Result of the quality sheet: it is also the sheet's plain callback (invoke = no choice data). */
interface OnResultAction : () -> Unit {
    fun onResult(isHd: Boolean?, isSlowMode: Boolean?)

    override fun invoke() = onResult(null, null)
}

/** Kotlin copy of the Java state class (named arguments, current values by default). */
fun EffectSelectionUiModel.copy(
    categories: List<Category> = this.categories,
    selectedCategory: Category? = this.selectedCategory,
    selectedEffect: ixvelio.app.remove.data.Effect? = this.selectedEffect,
    showImagePicker: Boolean = this.showImagePicker,
    isLoading: Boolean = this.isLoading,
    showRenderType: Boolean = this.showRenderType,
    isPhotoPicked: Boolean = this.isPhotoPicked,
    showPremium: Boolean = this.showPremium,
    showGuideline: Boolean = this.showGuideline,
): EffectSelectionUiModel = EffectSelectionUiModel(
    categories, selectedCategory, selectedEffect, showImagePicker, isLoading, showRenderType, isPhotoPicked,
    showPremium, showGuideline,
)

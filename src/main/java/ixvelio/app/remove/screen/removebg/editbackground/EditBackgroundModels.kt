package ixvelio.app.remove.screen.removebg.editbackground

import android.graphics.Bitmap
import app.background.removal.BackgroundRepository
import app.function.LoadingState
import save.SaveResult

/** Kotlin copy() of the Java EditBackgroundUiModel. */
fun EditBackgroundUiModel.copy(
    editBitmap: Bitmap? = this.editBitmap,
    backgroundTypes: List<BackgroundType>? = this.backgroundTypes,
    selectedTabIndex: Int = this.selectedTabIndex,
    selectedItemId: Pair<BackgroundType?, String>? = this.selectedItemId,
    opacity: Float = this.opacity,
    blur: Float = this.blur,
    progressLoading: LoadingState.ResultInfo? = this.progressLoading,
    saveImageResult: SaveResult? = this.saveImageResult,
    shouldShowSaveImagePopup: Boolean = this.shouldShowSaveImagePopup,
): EditBackgroundUiModel = EditBackgroundUiModel(
    editBitmap, backgroundTypes, selectedTabIndex, selectedItemId, opacity, blur, progressLoading,
    saveImageResult, shouldShowSaveImagePopup,
)

/** The loading message resource (0 = none) under the name the collector reads. */
val LoadingState.ResultInfo.messageResId: Int get() = messageRes

/** The cut-out over a colour at opacity percent (editBackgroundWithColor). */
suspend fun BackgroundRepository.editBackgroundColor(source: Bitmap, color: String, opacity: Float): Bitmap? =
    editBackgroundWithColor(source, color, opacity)

package ixvelio.app.remove.screen.skywizard

import android.graphics.Bitmap
import app.function.LoadingState
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundGroup

/**
 * State of the sky editor: the photo and its sky mask, the chosen sky (its URL), the sky and
 * horizon-colour strengths (0..100), the background groups and tab, loading, errors and the save.
 */
data class SkyWizardUiModel(
    val editBitmap: Bitmap? = null,
    val maskBitmap: Bitmap? = null,
    val selectedItemId: String? = null,
    val skyAlpha: Float = 100f,
    val averageColor: Int? = null,
    val averageColorAlpha: Float = 0f,
    val hasError: Boolean = false,
    val progressLoading: LoadingState.ResultInfo? = null,
    val saveImageResult: Any? = null,
    val shouldShowSaveImagePopup: Boolean = false,
    val backgrounds: List<BackgroundGroup.PhotoGroup>? = null,
    val selectedTabIndex: Int = 0,
    val isProcessed: Boolean = false,
)

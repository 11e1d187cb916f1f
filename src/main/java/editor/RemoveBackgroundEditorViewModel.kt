package editor

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.background.removal.BackgroundRepository
import app.background.removal.BitmapHandler
import app.network.ApiService
import app.remove.base.BackgroundRemovalBase
import java.util.Stack
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ixvelio.app.remove.repository.SubscriptionRepository
import app.function.QuaroVikEvent
import app.function.UiState

class RemoveBackgroundEditorViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService,
    val removeBackgroundRepository: BackgroundRepository
) : BackgroundRemovalBase(context, call, bitmapHandler, subscriptionRepository) {

    var undoStack: Stack<BrushAction>? = null
    var redoStack: Stack<BrushAction>? = null
    var currentImagePath: String? = null

    val historyManager = EditHistory()

    val _editorState = MutableStateFlow(MainEditorUiModel())

    val _saveState = MutableStateFlow<UiState.ResultInfo?>(null)

    val _resultPath = MutableStateFlow<String?>(null)
    val _cropResultPath = MutableStateFlow<String?>(null)

    internal fun clearSaveState() {
        _saveState.update { null }
    }

    internal fun beginSaving() {
        // A non-null save state marks a save in progress, and clearSaveState sets it back to null.
        _saveState.update { UiState.ResultInfo(0) }
    }

    /**
     * Exactly one side carries a held stack and the other is always a fresh empty one; a held
     * stack that is null also becomes empty.
     */
    fun buildSnapshot(usesUserStack: Boolean): EditHistory.Params {
        val undo = if (usesUserStack) Stack<BrushAction>() else undoStack
        val redo = if (usesUserStack) redoStack else Stack<BrushAction>()
        val state = _editorState.value
        return EditHistory.Params(
            undoStack = undo ?: Stack<BrushAction>(),
            redoStack = redo ?: Stack<BrushAction>(),
            editingBitmapPath = state.editingBitmapPath ?: "",
            maskBitmapPath = state.maskBitmapPath ?: "",
            cropRect = state.cropRect
        )
    }

    fun saveMaskedBitmapToGallery(maskBitmap: Bitmap) {
        viewModelScope.launch {
            // This returns before beginSaving, so with no editing bitmap the save state is never
            // set.
            val source = _editorState.value.editingBitmap ?: return@launch
            beginSaving()
            val masked = removeBackgroundRepository.removeBackground(source, maskBitmap)
            if (masked == null) {
                // The save state is cleared before the loading event, so the two are never shown
                // together.
                clearSaveState()
                showLoadingFor(1400, state = EditorState.Loading)
                return@launch
            }

            val savedUri = removeBackgroundRepository.saveBitmapToGallery(
                masked,
                Bitmap.CompressFormat.PNG
            )
            if (savedUri == null) {
                showLoadingFor(1400, state = EditorState.Loading)
            } else {
                _editorState.update {
                    it.copy(
                        shouldShowSaveImagePopup = true,
                        saveImageResult = savedUri
                    )
                }
            }
            // The bitmaps are recycled whatever the gallery outcome, because the popup keeps only
            // the saved Uri.
            masked.recycle()
            maskBitmap.recycle()
            clearSaveState()
        }
    }

    /**
     * These are the states passed to showLoadingFor after a failed removal or save.
     */
    sealed class EditorState : QuaroVikEvent {
        object Loading : EditorState()
        object Idle : EditorState()
    }
}

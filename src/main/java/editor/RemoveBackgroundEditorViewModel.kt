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
import app.function.LoadingState as UiState
import common.ErrorType
import event.ErrorEvent
import events.AnimeResultEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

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

    @JvmField val historyManager = EditHistory()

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
            undo ?: Stack<BrushAction>(),
            redo ?: Stack<BrushAction>(),
            state.editingBitmapPath ?: "",
            state.maskBitmapPath ?: "",
            state.cropRect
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
                    MainEditorUiModel.`copy$default`(it, null, null, null, null, null, null, savedUri, true, 63)
                }
            }
            // The bitmaps are recycled whatever the gallery outcome, because the popup keeps only
            // the saved Uri.
            masked.recycle()
            maskBitmap.recycle()
            clearSaveState()
        }
    }


    /** The editor's screen state (the fragment's name for _editorState). */
    val editorState: MutableStateFlow<MainEditorUiModel> get() = _editorState

    /** The path of the picked image (currentImagePath). */
    var originalImagePath: String?
        get() = currentImagePath
        set(value) {
            currentImagePath = value
        }

    /** True while the AI removal runs; mirrored into editorState.isBackgroundProcessingRunning. */
    val processingState = MutableStateFlow(false)

    /** A save in progress (non-null) or none. */
    val saveState: StateFlow<UiState.ResultInfo?> get() = _saveState

    /** Refresh, crop and edit-background requests for the fragment. */
    val editorRequests = MutableSharedFlow<EditorState>(extraBufferCapacity = 4)

    /** A back navigation asked by the view model (none yet). */
    val pendingNavigationFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Masks to save, asked from outside the save button. */
    val saveRequestFlow = MutableSharedFlow<Bitmap?>(extraBufferCapacity = 1)

    private val _errorFlow = MutableSharedFlow<ErrorEvent>(extraBufferCapacity = 4)

    /** Save failures (Show, retried with their result event) and their end (Hide). */
    val errorFlow: SharedFlow<ErrorEvent> = _errorFlow.asSharedFlow()

    /** Errors of the editor state itself. */
    val errorStateFlow: SharedFlow<ErrorEvent> = MutableSharedFlow<ErrorEvent>().asSharedFlow()

    /** Events to run again after the user chose Retry. */
    val retryRequests = MutableSharedFlow<AnimeResultEvent>(extraBufferCapacity = 1)

    init {
        viewModelScope.launch {
            processingState.collect { running ->
                _editorState.update { it.copy(isBackgroundProcessingRunning = running) }
            }
        }
    }

    /** Snapshot of the editor for the bitmap history (buildSnapshot). */
    fun createHistoryParams(usesUserStack: Boolean): EditHistory.Params = buildSnapshot(usesUserStack)

    fun requestEditor(state: EditorState) {
        editorRequests.tryEmit(state)
    }

    fun openEditBackground() = requestEditor(EditorState.EditingBackground)

    /** After delayMillis, reports a failure whose retry runs state again. */
    fun showLoadingFor(delayMillis: Long, state: EditorState) {
        viewModelScope.launch {
            delay(delayMillis)
            _errorFlow.emit(ErrorEvent.Show(ErrorType.API, null, state))
        }
    }

    /** The error dialog was closed; the retry button stays. */
    fun dismissDialog(error: ErrorEvent) {
    }

    /** Retry: hides the error and runs its event again. */
    fun dismissError(error: ErrorEvent) {
        _errorFlow.tryEmit(ErrorEvent.Hide)
        (error as? ErrorEvent.Failure)?.result?.let { retryRequests.tryEmit(it) }
    }

    /** Shows bitmap as the editing image (the Java editor's hand-over). */
    fun updateBitmap(bitmap: Bitmap) {
        _editorState.update { it.copy(editingBitmap = bitmap) }
    }

    /** Writes the edited mask to a temp file for the crop step: (image path, mask path), or null. */
    suspend fun saveForCrop(maskBitmap: Bitmap): Pair<String, String>? {
        val imagePath = _editorState.value.editingBitmapPath ?: return null
        beginSaving()
        val maskPath = removeBackgroundRepository.saveBitmapToTempFile(maskBitmap, "removebg_crop_mask")
        maskBitmap.recycle()
        clearSaveState()
        return maskPath?.let { imagePath to it }
    }

    /** Writes the cut-out (image through the edited mask) as a PNG temp file for edit background. */
    suspend fun saveCutout(maskBitmap: Bitmap): String? {
        val source = _editorState.value.editingBitmap ?: return null
        beginSaving()
        val cutout = removeBackgroundRepository.removeBackground(source, maskBitmap)
        maskBitmap.recycle()
        val path = cutout?.let { removeBackgroundRepository.saveBitmapToTempFile(it, "removebg_cutout") }
        cutout?.recycle()
        clearSaveState()
        if (path == null) showLoadingFor(0, EditorState.Idle)
        return path
    }

    /**
     * These are the states passed to showLoadingFor after a failed removal or save.
     */
    sealed class EditorState : QuaroVikEvent {
        object Loading : EditorState()
        object Idle : EditorState()
        object Resetting : EditorState()
        object Cropping : EditorState()
        object EditingBackground : EditorState()
    }
}

/*
 * Holds the edit-background screen's state in one StateFlow, keeps an undo history of background,
 * opacity and blur choices, and composes and saves the final image. Selection and slider changes
 * update state and then call pushHistory, which stores a snapshot only when it differs from the
 * top of undoStack. saveImageToGallery builds the composed bitmap through BackgroundRepository,
 * picks PNG or JPEG and saves it; on failure it sends EditAction.Reset, which the second init
 * block turns into a retryable ErrorState. onCleared frees the edit bitmap and deletes the file at
 * tempFilePath.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import app.ui.listeners.AppUiUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.viewModelScope
import app.remove.base.BackgroundRemovalBase
import common.AnimeResultEvent
import app.function.LoadingState as UiState
import app.network.ApiCallRunner
import base.ErrorState
import common.ErrorType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.io.File
import java.util.Stack
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.network.ApiService
import app.background.removal.BackgroundRepository
import app.background.removal.BitmapHandler
import ixvelio.app.remove.repository.SubscriptionRepository

class EditBackgroundViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService,
    val removeBackgroundRepository: BackgroundRepository,
) : BackgroundRemovalBase(context, call, bitmapHandler, subscriptionRepository) {

    val state = MutableStateFlow(EditBackgroundUiModel())
    /**
     * Deleted in onCleared if the file still exists.
     */
    var tempFilePath: String? = null

    @JvmField val undoStack = Stack<HistoryParams>()
    @JvmField val redoStack = Stack<HistoryParams>()

    /**
     * Mirrors undoStack.size after each successful push, since Stack itself is not observable.
     */
    @JvmField val undoCount = MutableStateFlow(0)
    private var saveJob: Job? = null

    init {
        viewModelScope.launch {
            BackgroundTemplatesLoader(this@EditBackgroundViewModel)
        }
    }

    /** The background templates' source (ApiService.fetchBackgrounds). */
    val templatesRepository: ApiService get() = call

    /**
     * Without replay, errors emitted while nothing collects are lost; the extra buffer of 4 lets
     * emit return without waiting on slow collectors.
     */
    private val _errorState = MutableSharedFlow<ErrorState>(extraBufferCapacity = 4)

    /** Failed saves: Show, retried by Action.Save once its dialog is closed. */
    val errorState: SharedFlow<ErrorState> = _errorState.asSharedFlow()

    /**
     * Runs after _errorState is initialised, because init blocks and property initialisers execute
     * in the order written.
     */
    init {
        // A failed save (EditAction.Reset, sent after a delay) becomes a retryable error.
        viewModelScope.launch {
            eventFlow.collect { event ->
                if (event is EditAction.Reset) _errorState.emit(ErrorState.Show(ErrorType.API, null, Action.Save))
            }
        }
    }

    /** Saves the composed image to the gallery. */
    fun save() = saveImageToGallery()

    /** Records a background chosen by code (custom colour, upload) in the history. */
    fun applyBackground() = pushHistory()

    /** Loads the cut-out the screen edits. */
    fun loadEditFile(path: String) {
        viewModelScope.launch { loadEditBitmap(path) }
    }

    override fun onCleared() {
        // Only the edit bitmap is released here; composed bitmaps are recycled at the end of each
        // save.
        state.value.editBitmap?.recycle()
        tempFilePath?.let {
            val file = File(it)
            if (file.exists()) file.delete()
        }
    }

    fun pushHistory() {
        val selectedItem = state.value.selectedItemId
        val opacity = state.value.opacity
        val blur = state.value.blur
        val lastItem = undoStack.lastOrNull()
        // On an empty stack lastItem is null, so the opacity check compares null with a Float and
        // fails: the first call always pushes. Repeating the same item at the same opacity and
        // blur is skipped.
        if (lastItem?.selectedItemId?.first == selectedItem?.first &&
            lastItem?.selectedItemId?.second == selectedItem?.second &&
            lastItem?.opacity == opacity && lastItem?.blur == blur
        ) {
            return
        }
        undoStack.add(HistoryParams(selectedItem, opacity, blur))
        // A new edit drops the undone ones, as the other editors' stacks do.
        redoStack.clear()
        undoCount.update { undoStack.size }
    }

    fun selectBackground(type: BackgroundType?, item: String) {
        state.update { it.copy(selectedItemId = Pair(type, item)) }
        pushHistory()
    }

    fun updateOpacity(value: Float, endTracking: Boolean) {
        // Opacity applies to colours; for photos the same slider value drives blur through
        // BlurUpdater.
        val isColor = state.value.selectedItemId?.first is BackgroundType.Color
        if (isColor) {
            state.update { it.copy(opacity = value) }
        } else {
            // Cancels the previous blur job so only the latest slider value keeps running.
            saveJob?.cancel()
            saveJob = viewModelScope.launch {
                BlurUpdater(this@EditBackgroundViewModel, value)
            }
        }
        // History and analytics run only when endTracking is set; tab index 1 logs the upload
        // event, any other non-colour tab the image event.
        if (endTracking) {
            pushHistory()
            if (isColor) {
                AppUiUtils.logEvent("REMOVEBG_EDITBG_COLOR_CLICK_OPACITY")
            } else if (state.value.selectedTabIndex == 1) {
                AppUiUtils.logEvent("REMOVEBG_EDITBG_UPLOAD_CLICK_BLURBG")
            } else {
                AppUiUtils.logEvent("REMOVEBG_EDITBG_IMAGE_CLICK_BLURBG")
            }
        }
    }

    fun saveImageToGallery() {
        viewModelScope.launch {
            // A missing bitmap, type or item ends the save silently, before the progress indicator
            // is shown.
            val editedBitmap = state.value.editBitmap ?: return@launch
            val photoType = state.value.selectedItemId?.first ?: return@launch
            val selectedItemString = state.value.selectedItemId?.second ?: return@launch
            state.update {
                it.copy(
                    progressLoading = UiState.ResultInfo(0)
                )
            }
            val repository = removeBackgroundRepository
            val bitmap = if (photoType is BackgroundType.Color) {
                val opacity = state.value.opacity
                repository.editBackgroundColor(editedBitmap, selectedItemString, opacity)
            } else {
                val blur = state.value.blur
                repository.editBackgroundPhoto(selectedItemString, editedBitmap, blur)
            }
            if (bitmap == null) {
                clearResult()
                sendEvent(1400, EditAction.Reset)
                return@launch
            }
            // JPEG has no alpha, so transparent or see-through colours save as PNG: "#FF0000" at
            // opacity 100 gives JPEG, at 60 gives PNG; photo backgrounds always give JPEG. The
            // colour string must be parseable, or parseColor throws.
            val format = if (photoType is BackgroundType.Color &&
                (Color.parseColor(selectedItemString) == Color.TRANSPARENT || state.value.opacity < 100f)
            ) {
                Bitmap.CompressFormat.PNG
            } else {
                Bitmap.CompressFormat.JPEG
            }
            val result = repository.saveBitmapToGallery(bitmap, format)
            if (result != null) {
                state.update {
                    it.copy(
                        progressLoading = null,
                        saveImageResult = result,
                        shouldShowSaveImagePopup = true
                    )
                }
            } else {
                sendEvent(1400, EditAction.Reset)
                clearResult()
            }
            // Recycles the composed bitmap after either outcome; state keeps only the save result.
            bitmap.recycle()
        }
    }

    private fun clearResult() {
        // Compare-and-set retry: clears progressLoading without overwriting a concurrent update to
        // other fields.
        while (true) {
            val currentValue = state.value
            if (state.compareAndSet(currentValue, currentValue.copy(progressLoading = null))) {
                break
            }
        }
    }

    sealed class Action : AnimeResultEvent {
        /** Save the image again (the retry of a failed save). */
        object Save : Action()
    }

    sealed class EditAction : AnimeResultEvent {
        /**
         * Failure signal of a save, collected in the second init block.
         */
        object Reset : EditAction()
    }

    /**
     * A snapshot of selection, opacity and blur pushed by pushHistory.
     */
    data class HistoryParams(
        val selectedItemId: Pair<BackgroundType?, String>?,
        val opacity: Float,
        val blur: Float,
    )
}

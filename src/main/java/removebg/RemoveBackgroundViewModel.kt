package removebg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.background.removal.BackgroundRepository
import app.background.removal.BitmapHandler
import app.network.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.ErrorType
import event.ErrorEvent
import events.AnimeResultEvent
import java.io.IOException
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Activity-scoped state of the remove-background flow: the picked image, the AI mask and their
 * temp files. The editor, crop and edit-background screens read and write it.
 */
class RemoveBackgroundViewModel(
    private val context: Context,
    private val call: ApiService,
    val bitmapHandler: BitmapHandler,
    val repository: BackgroundRepository,
) : ViewModel() {

    data class Result(
        val processingState: Boolean = false,
        val originalImagePath: String? = null,
        val maskBitmap: Bitmap? = null,
        val editingBitmap: Bitmap? = null,
        val isEdited: Boolean = false,
        val isReset: Boolean = false,
        val cropRect: Rect? = null,
        val editingBitmapPath: String? = null,
        val maskBitmapPath: String? = null,
        val error: Throwable? = null,
    )

    sealed class Event : AnimeResultEvent {
        /** Ask the editor to start the AI removal. */
        object Process : Event()
    }

    val resultFlow = MutableStateFlow(Result())

    /** resultFlow under its other name. */
    val state: MutableStateFlow<Result> get() = resultFlow

    /**
     * The removal's error as the editor shows it: Show (retried by Event.Process) while the last
     * run failed, Hide otherwise. A network failure shows the connection popup.
     */
    val errorFlow: Flow<ErrorEvent> = resultFlow.map { it.error }.distinctUntilChanged().map { error ->
        if (error == null) {
            ErrorEvent.Hide
        } else {
            val type = if (error is IOException) ErrorType.NETWORK else ErrorType.API
            ErrorEvent.Show(type, error.message, Event.Process)
        }
    }

    private val events = Channel<Event>(Channel.BUFFERED)
    val eventFlow: Flow<Event> = events.receiveAsFlow()

    /** Paths of the AI result, kept so Refresh can go back to it. */
    private var aiImagePath: String? = null
    private var aiMaskPath: String? = null

    init {
        events.trySend(Event.Process)
    }

    /** Uploads the picked image, gets its alpha mask and publishes image + mask. */
    fun process() {
        if (resultFlow.value.processingState) return
        resultFlow.update { it.copy(processingState = true, error = null) }
        viewModelScope.launch {
            runCatching {
                val inputPath = BitmapHandler.defaultBitmapSource()
                val response = call.removeBackground(BitmapHandler.encodePreviewImage()).await()
                val output = response.body()?.outputImage
                    ?: throw IllegalStateException("Remove background failed: HTTP ${response.code()}")
                val original = BitmapHandler.decodeBitmap(inputPath)
                    ?: throw IllegalStateException("Cannot read $inputPath")
                val mask = decodeMask(output)
                val sizedMask = bitmapHandler.resizeBitmap(mask, original.width, original.height)
                val imagePath = repository.saveBitmapToTempFile(original, "removebg_image")
                val maskPath = repository.saveBitmapToTempFile(sizedMask, "removebg_mask")
                aiImagePath = imagePath
                aiMaskPath = maskPath
                resultFlow.update {
                    it.copy(
                        processingState = false, originalImagePath = inputPath,
                        editingBitmap = original, maskBitmap = sizedMask, cropRect = null,
                        editingBitmapPath = imagePath, maskBitmapPath = maskPath,
                    )
                }
            }.onFailure { error -> resultFlow.update { it.copy(processingState = false, error = error) } }
        }
    }

    private suspend fun decodeMask(output: String): Bitmap =
        if (output.startsWith("http")) {
            repository.loadBitmapFromUrl(output)
        } else withContext(Dispatchers.Default) {
            val bytes = Base64.decode(output.substringAfter("base64,"), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                ?: throw IllegalStateException("Unreadable mask")
        }

    /** Goes back to the AI result, dropping every edit (Refresh). */
    fun reset() {
        val image = aiImagePath ?: return
        loadBitmaps(image, aiMaskPath, null, isReset = true)
    }

    /** Loads image and mask files into the result, e.g. to restore a history entry. */
    fun loadBitmaps(editPath: String?, maskPath: String?, cropRect: Rect?, isReset: Boolean) {
        viewModelScope.launch {
            val image = editPath?.let { withContext(Dispatchers.IO) { BitmapHandler.decodeBitmap(it) } }
            val mask = maskPath?.let { withContext(Dispatchers.IO) { BitmapHandler.decodeBitmap(it) } }
            resultFlow.update {
                it.copy(
                    editingBitmap = image, maskBitmap = mask, cropRect = cropRect,
                    editingBitmapPath = editPath, maskBitmapPath = maskPath, isReset = isReset,
                )
            }
        }
    }

    /** loadBitmaps under its other name. */
    fun processImage(editPath: String?, maskPath: String?, cropRect: Rect?, isReset: Boolean) =
        loadBitmaps(editPath, maskPath, cropRect, isReset)

    /** Publishes a new image + mask pair (after crop or a finished edit) as an edit. */
    fun setImages(
        bitmap: Bitmap,
        originalNamePath: String,
        resultBitmap: Bitmap,
        resultNamePath: String,
        isRemove: Boolean,
        fromCrop: Boolean,
    ) {
        resultFlow.update {
            it.copy(
                editingBitmap = bitmap, maskBitmap = resultBitmap,
                editingBitmapPath = originalNamePath.ifEmpty { null },
                maskBitmapPath = resultNamePath.ifEmpty { null },
                cropRect = if (fromCrop) null else it.cropRect,
                isEdited = true, isReset = false,
            )
        }
    }
}

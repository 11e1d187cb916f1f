/*
 * Keeps the remove-object editor's state and drives its server calls for loading, scanning,
 * erasing, undo history and saving. initialize loads the picked image on the IO dispatcher and
 * then completes a deferred that every scan awaits, so no scan starts before the image is in
 * place. Erasing needs the pad's mask, so the removal entry points only post a request Event, and
 * the activity calls back with the mask. Each successful erase pushes its response on the undo
 * stack, clears redo and moves the edit session to the returned image id. Saves pick a quality
 * tier and report back through EditorEvents.
 */
package editor.callbacks

import analytics.AnalyticsEvent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.viewModelScope
import app.background.removal.BitmapHandler
import app.background.removal.RemoteConfig
import app.network.ApiService
import app.network.RemoveObjectRepository
import app.remove.base.BackgroundRemovalBase
import events.AnimeResultEvent
import events.EditorEvent
import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.network.model.EraseObjectResponseV5
import ixvelio.app.remove.network.model.SaveLargeImageModel
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Stack

/**
 * View model of the remove-object editor (RemoveObjectActivity): the picked image, the stacks of
 * server edits for undo/redo, the detected objects and the one-touch state. Work that needs the
 * pad's mask bitmap is asked of the activity through [Event]s; results come back as EditorEvents.
 */
class RemoveObjectViewModel(
    context: Context,
    @JvmField val apiService: ApiService,
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
) : BackgroundRemovalBase(context, apiService, bitmapHandler, subscriptionRepository) {

    /** Requests the activity answers with the pad's mask (see RemoveObjectActivity.onEvent). */
    sealed class Event : AnimeResultEvent {
        object RemoveObjectsRequest : Event()
        /**
         * A data class carrying the target ids, so two requests with equal id lists compare equal.
         */
        data class ResetRequest(val target: List<String>) : Event()
        object AiScanRequest : Event()
        object ScanRequest : Event()
        object SelectionRemoveRequest : Event()
    }

    class RequestError {
        /**
         * Names the failed request. handleApiError logs the name together with the code, and only
         * REMOVE also posts RemoveFailed.
         */
        enum class Source { SCAN, REMOVE, SAVE }
    }

    /**
     * Built on the same ApiService as the base class, so largeImage's save request goes over that
     * same client.
     */
    @JvmField val repository = RemoveObjectRepository(apiService)

    /** Edit session on the server: the image id of the last edit, else the scan session. */
    @JvmField var sessionId: String = ""
    @JvmField var scanSessionId: String = ""
    @JvmField var imageId: String? = null
    @JvmField var trackingLabel: String? = null

    @JvmField var isSaved = false
    @JvmField var isScanned = false
    @JvmField var isOneTouchApplied = false
    @JvmField var hasClickedSave = false
    @JvmField var hasDetectedObjects = false
    @JvmField var firstEditDone = false
    @JvmField var autoDetected = false
    @JvmField var oneTouchDetected = false
    @JvmField var isBottomVisible = false
    @JvmField var lastBrushSize = 70
    @JvmField var lastBrushLasso = false

    @JvmField val undoStack = Stack<EraseObjectResponseV5>()
    @JvmField val redoStack = Stack<EraseObjectResponseV5>()
    /** The stacks under the names the Java undo/redo/revert listeners use. */
    @JvmField val items: Stack<EraseObjectResponseV5> = undoStack
    /**
     * Aliases, not copies: items and undoHistory are the undoStack object itself, and redoHistory
     * is redoStack. A push or pop through any name is seen through all of them.
     */
    @JvmField val undoHistory: Stack<EraseObjectResponseV5> = undoStack
    @JvmField val redoHistory: Stack<EraseObjectResponseV5> = redoStack
    /** The running history undo (MultiClickListener kind 2 keeps one at a time). */
    @JvmField var undoJob: Job? = null
    /**
     * Set true by each successful erase.
     */
    @JvmField val canUndo = MutableStateFlow(false)
    @JvmField val previewBitmap = MutableStateFlow<Bitmap?>(null)
    @JvmField val detectedObjects = MutableStateFlow<List<DetectObjectModel>>(emptyList())
    @JvmField val _uiState = MutableStateFlow(OneTouchUiModel())
    /**
     * The getter returns the same MutableStateFlow as _uiState, so an update through either name
     * reaches all collectors.
     */
    val editorState: MutableStateFlow<OneTouchUiModel> get() = _uiState
    /**
     * Insertion-ordered, so ids keep the order the server reported them in. erase only ever adds
     * to it.
     */
    @JvmField val removedObjectIds: MutableSet<String> = linkedSetOf()
    /**
     * replay = 1 lets a collector that subscribes late still get the latest set. Each emit sends a
     * toSet copy, so later additions do not change a set already sent.
     */
    @JvmField val removedIdsFlow = MutableSharedFlow<Set<String>>(replay = 1)
    @JvmField val isRemoving = MutableStateFlow(false)
    @JvmField val isScanning = MutableStateFlow(false)

    @JvmField var originalBitmap: Bitmap? = null

    /** Tiers offered on save: HIGH and BEST only when the picked image is larger than the preview. */
    @JvmField var imageQualities: List<QualityLevel> = listOf(QualityLevel.STANDARD)

    /** Completed once initialize() has loaded the picked image: scans wait for it (their masks are cut from it). */
    private val imageLoaded = CompletableDeferred<Unit>()

    override fun initialize() {
        super.initialize()
        viewModelScope.launch(Dispatchers.IO) {
            // Falls back to the preview image when no path was picked.
            val path = imagePath ?: BitmapHandler.getPreviewImage()
            val bitmap = BitmapHandler.decodeBitmap(path)
            originalBitmap = bitmap
            previewBitmap.value = bitmap
            // Only the width decides the tiers. A size that cannot be read counts as 0, which
            // offers STANDARD alone.
            val width = BitmapHandler.decodeSize(path)?.first ?: 0
            // Both bounds are inclusive. For example, a 3000 px wide image gets all three tiers, a
            // 1500 px image gets STANDARD and HIGH, and an 800 px image gets only STANDARD.
            imageQualities = when {
                width >= 2048 -> QualityLevel.values().toList()
                width >= 1024 -> listOf(QualityLevel.STANDARD, QualityLevel.HIGH)
                else -> listOf(QualityLevel.STANDARD)
            }
            // Completed last, after the bitmap and the tiers are set, so a scan resumed by it sees
            // both. If this coroutine fails before here, the deferred stays incomplete and waiting
            // scans keep waiting.
            imageLoaded.complete(Unit)
        }
    }

    private fun post(event: AnimeResultEvent) = sendEvent(event)

    /** Whether the device has a network connection (scans and removals need the server). */
    fun isNetworkAvailable(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager
            ?: return false
        // activeNetworkInfo is deprecated on newer Android but still answers. No active network
        // gives null, which counts as offline.
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun handleApiError(code: Int, source: RequestError.Source) {
        // The analytics value joins the source and the HTTP code, for example REMOVE:500. -1 is
        // used when there was no response at all.
        AnalyticsEvent("EDITOR_API_ERROR", sessionId, "${source.name}:$code").log()
        if (source == RequestError.Source.REMOVE) post(EditorEvent.RemoveFailed)
    }

    suspend fun resetState() {
        pickupNewImage()
    }

    fun setRemoving(removing: Boolean) {
        isRemoving.value = removing
    }

    fun setScanning(scanning: Boolean) {
        isScanning.value = scanning
    }

    fun setBottomVisibility(visible: Boolean) {
        isBottomVisible = visible
    }

    fun setLastBrushSize(size: Int) {
        lastBrushSize = size
    }

    fun setLastBrushMode(isLasso: Boolean) {
        lastBrushLasso = isLasso
    }

    // --- detection ---------------------------------------------------------------------------

    fun startAiScan(startTime: Double) {
        // The scanning flag goes up before the launch, so progress shows even while the coroutine
        // is still waiting for the image.
        setScanning(true)
        viewModelScope.launch(Dispatchers.IO) {
            // Suspends until initialize has loaded the image.
            imageLoaded.await()
            startAIScan(startTime)
            autoDetected = hasDetectedObjects
            isScanned = true
            setScanning(false)
        }
    }

    fun scanObjects() = startAiScan(System.currentTimeMillis().toDouble())

    fun detectObjects() = scanObjects()

    /** One-touch: the detected objects become suggestions that "Remove all" erases at once. */
    fun startOneTouchScan() {
        // The UI model is copied with 2 and 7 before the launch, so this change shows at once,
        // before the image wait and the scan.
        _uiState.update { OneTouchUiModel.copy(it, null, null, null, 2, 7) }
        setScanning(true)
        viewModelScope.launch(Dispatchers.IO) {
            imageLoaded.await()
            startAIScan(System.currentTimeMillis().toDouble())
            // Takes whatever detectedObjects holds once the scan returns. An empty list gives 5
            // instead of 3 in the new model and leaves oneTouchDetected false.
            val suggestions = detectedObjects.value
            oneTouchDetected = suggestions.isNotEmpty()
            _uiState.update {
                OneTouchUiModel(suggestions, suggestions.map { it.requiredMaskId }, null, if (suggestions.isEmpty()) 5 else 3)
            }
            setScanning(false)
        }
    }

    fun retryScan() = startOneTouchScan()

    // --- selection ---------------------------------------------------------------------------

    fun setSelectedObjects(target: List<String>, selected: Boolean) {
        // isSelected is changed on the existing objects themselves, not on copies of them.
        detectedObjects.value.filter { it.requiredMaskId in target }.forEach { it.isSelected = selected }
        detectedObjects.value = detectedObjects.value.toList()
    }

    fun selectObjectType(maskId: String, selected: Boolean) {
        AnalyticsEvent(if (selected) "EDITOR_OBJECT_SELECT_CHECKBOX" else "EDITOR_OBJECT_DESELECT_CHECKBOX", sessionId, maskId).log()
        setSelectedObjects(listOf(maskId), selected)
    }

    fun selectAllObjects() {
        AnalyticsEvent("EDITOR_CLICK_SELECT_ALL", sessionId).log()
    }

    fun selectPeople() {
        AnalyticsEvent("EDITOR_CLICK_TAB_PEOPLE", sessionId).log()
    }

    fun selectOthers() {
        AnalyticsEvent("EDITOR_CLICK_TAB_OTHER", sessionId).log()
    }

    fun toggleMaskSelect() {
        AnalyticsEvent("EDITOR_OBJECT_SELECT_MASK", sessionId).log()
    }

    // --- removal -----------------------------------------------------------------------------

    /** Asks the activity for the pad's mask; it answers with [removeObjects]. */
    fun removeSelectedObjects() = post(Event.RemoveObjectsRequest)

    /** One-touch "Remove all": the activity answers with [launchRemoveSelection]. */
    fun removeAllObjects() = post(Event.SelectionRemoveRequest)

    /**
     * The one-touch removal: the ids go as the region and no types are sent. On success the
     * one-touch flag is set and the erase response is stored in the UI model, together with 4 and
     * 3.
     */
    fun launchRemoveSelection(mask: Bitmap, ids: Set<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = erase(mask, ids.toList(), emptyList(), oneTouch = true)
            if (response != null) {
                isOneTouchApplied = true
                _uiState.update { OneTouchUiModel.copy(it, null, null, response, 4, 3) }
            }
        }
    }

    fun removeObjects(ids: List<String>, types: List<String>, mask: Bitmap) {
        viewModelScope.launch(Dispatchers.IO) { erase(mask, ids, types, oneTouch = false) }
    }

    /** Sends the current image (or its session) and the mask to the eraser; a result is a new undo step. */
    private suspend fun erase(mask: Bitmap, ids: List<String>, types: List<String>, oneTouch: Boolean): EraseObjectResponseV5? {
        // The removing flag goes up before the upload and comes down as soon as a response or a
        // failure is in, before the result is checked.
        setRemoving(true)
        // With no session yet, the preview image itself is uploaded. After the first successful
        // erase, the session id is sent in its place, so later edits refer to the server's last
        // edited image.
        val imagePart = if (sessionId.isEmpty()) {
            BitmapHandler.encodePreviewImage()
        } else {
            MultipartBody.Part.createFormData("session_id", sessionId)
        }
        val maskPart = MultipartBody.Part.createFormData(
            "mask", "mask.png", png(mask).toRequestBody("image/png".toMediaTypeOrNull()),
        )
        val settings = MultipartBody.Part.createFormData("settings", if (oneTouch) "one_touch" else "manual")
        // Ids and types go comma-joined, so a list [a, b] is sent as a,b and an empty list as an
        // empty string.
        val region = MultipartBody.Part.createFormData("region", ids.joinToString(","))
        val options = MultipartBody.Part.createFormData("options", types.joinToString(","))
        // Any exception from the call or from await becomes null and is handled below like a
        // failed response.
        val result = runCatching { apiService.eraseObject(imagePart, maskPart, settings, region, options).await() }.getOrNull()
        val body = result?.body()
        setRemoving(false)
        if (result == null || !result.isSuccessful || body == null) {
            // No response maps to code -1. Every failure returns null and leaves both stacks
            // unchanged.
            handleApiError(result?.code() ?: -1, RequestError.Source.REMOVE)
            return null
        }
        undoStack.push(body)
        // A new edit starts a fresh branch, so redo steps recorded before it are dropped.
        redoStack.clear()
        canUndo.value = true
        firstEditDone = true
        isSaved = false
        // A response without an edited image id keeps the current session.
        body.editedImage?.imageId?.let { sessionId = it; imageId = it }
        // A missing or undecodable image keeps the previous preview instead of blanking it.
        previewBitmap.value = decodeBase64(body.editedImage?.image) ?: previewBitmap.value
        removedObjectIds.addAll(body.deletedIds)
        removedIdsFlow.emit(removedObjectIds.toSet())
        // Logs how many ids were asked for, not how many the server deleted.
        AnalyticsEvent("EDITOR_REMOVE_OBJECTS", sessionId, ids.size).log()
        sendEvent(EditorEvent.RemoveDone)
        return body
    }

    // --- history -----------------------------------------------------------------------------

    fun undo(ids: List<String>) {
        // With empty history it returns at once. Otherwise undoChange is launched without a
        // dispatcher, so it starts on viewModelScope's main thread.
        if (undoStack.isEmpty()) return
        viewModelScope.launch { undoChange() }
    }

    fun redo(ids: List<String>) {
        if (redoStack.isEmpty()) return
        viewModelScope.launch { redoChange() }
    }

    fun reload() {
        if (undoStack.isEmpty()) return
        viewModelScope.launch { revertChange() }
    }

    // --- save --------------------------------------------------------------------------------

    fun saveImage() = applyQuality(QualityLevel.STANDARD, false)

    /** Saves the edited image to the gallery at quality (see [saveImageFromServer]). */
    fun applyQuality(quality: QualityLevel, fromAd: Boolean) {
        // Runs on IO inside viewModelScope, so clearing the view model cancels a save still in
        // progress.
        viewModelScope.launch(Dispatchers.IO) { saveImageFromServer(this@RemoveObjectViewModel, quality) }
    }

    /**
     * The full-size image with the edits applied, from the server's save_large_image: the picked
     * original, the edited preview and the edit session; null when the server gives none.
     */
    private suspend fun largeImage(preview: Bitmap): Bitmap? = withContext(Dispatchers.IO) {
        // The preview is first written to a temp PNG file. If that fails there is nothing to
        // upload, and the result is null.
        val previewPath = BitmapHandler.saveToTempFile(preview, "preview_to_save", Bitmap.CompressFormat.PNG)
            ?: return@withContext null
        val model = SaveLargeImageModel()
        model.setOriginalImageFile(File(imagePath ?: BitmapHandler.defaultBitmapSource()))
        model.setPreviewImageFile(File(previewPath))
        if (sessionId.isNotEmpty()) model.setSessionId(sessionId)
        // A failed request gives null, and so does a body whose image is missing or cannot be
        // decoded.
        val response = runCatching {
            repository.saveLargeImage(model.sessionId, model.originalImage, model.previewImage, model.maskBase).await()
        }.getOrNull()
        decodeBase64(response?.body()?.image)
    }

    companion object {
        /**
         * Saves the edited image to the gallery: STANDARD the preview as JPEG, scaled down to the
         * remote config's standard long side when larger, HIGH the full-size image from the server
         * as JPEG, BEST that image lossless (PNG).
         */
        @JvmStatic
        suspend fun saveImageFromServer(viewModel: RemoveObjectViewModel, quality: QualityLevel?): save.SaveResult? {
            // Prefers the edited preview, then the original. With neither there is nothing to
            // save, and null returns without any event.
            val preview = viewModel.previewBitmap.value ?: viewModel.originalBitmap ?: return null
            // A null quality counts as STANDARD, both for the bitmap chosen here and for the
            // analytics name.
            val large = quality == QualityLevel.HIGH || quality == QualityLevel.BEST
            val bitmap = if (large) viewModel.largeImage(preview) else BitmapHandler.fitLongSide(preview, RemoteConfig.getStandardDimension2())
            val format = if (quality == QualityLevel.BEST) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            // A null bitmap skips saving, and a save that throws becomes null.
            val saved = if (bitmap == null) null else withContext(Dispatchers.IO) { runCatching { viewModel.bitmapHandler.saveImage(bitmap, format) }.getOrNull() }
            // A failure is logged as a SAVE error with code -1, which posts no RemoveFailed. The
            // Saved event below goes out either way and carries null on failure.
            if (saved != null) viewModel.isSaved = true else viewModel.handleApiError(-1, RequestError.Source.SAVE)
            AnalyticsEvent("EDITOR_SAVE_IMAGE", viewModel.sessionId, (quality ?: QualityLevel.STANDARD).name).log()
            viewModel.sendEvent(EditorEvent.Saved(saved))
            return saved
        }

        private fun png(bitmap: Bitmap): ByteArray =
            ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

        @JvmStatic
        fun decodeBase64(base64: String?): Bitmap? = if (base64.isNullOrEmpty()) null else runCatching {
            // substringAfter with a comma drops a data-URI prefix such as data:image/png;base64,
            // and leaves a bare Base64 string unchanged, because with no comma it returns the
            // whole string.
            val bytes = Base64.decode(base64.substringAfter(","), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }.getOrNull()
    }
}

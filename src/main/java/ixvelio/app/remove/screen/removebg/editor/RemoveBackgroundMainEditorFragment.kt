/*
 * Runs the screen where the user touches up an automatic background removal: results arriving on
 * the activity-scoped RemoveBackgroundViewModel are copied into the fragment's editor state, and
 * that state is drawn into the vSnapPad editor view. Undo works on two levels: brush strokes held
 * inside vSnapPad, and whole-bitmap snapshots in historyManager that the pad falls back to through
 * onHistoryUndo and onHistoryRedo once its strokes run out. The stroke stacks are parked in the
 * view model in onDestroyView and handed back to the pad in onViewCreated. Refresh, crop and
 * edit-background requests arrive through editorRequests, and crop and edit background export the
 * mask before navigating.
 */
package ixvelio.app.remove.screen.removebg.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.remove.base.BaseActivity
import app.ui.listeners.AppUiUtils
import binding.ItemTabLayoutTextBinding
import binding.RemoveBackgroundBinding
import editor.DrawMode
import editor.EditHistory
import editor.RemoveBackgroundEditorViewModel
import event.AnimeResultEvent
import event.ErrorEvent
import extension.repeatOnViewLifecycle
import removebg.RemoveBackgroundViewModel
import java.util.Stack
import ixvelio.app.remove.R
import android.graphics.Bitmap
import androidx.navigation.fragment.findNavController
import app.util.PrefsUtil
import editor.ToCropArgs
import editor.ToEditBackgroundArgs
import editor.copy
import editor.observeEditorErrorState

/**
 * A fragment for editing the background of an image using background removal.
 *
 * Provides a full-featured editor with:
 * - Crop and refresh tools
 * - Background erase and restore
 * - Undo/Redo history management
 * - Brush size adjustment
 * - Saving edited images
 *
 * Integrates with [RemoveBackgroundEditorViewModel] and [RemoveBackgroundViewModel] to manage state and handle events.
 */
class RemoveBackgroundMainEditorFragment : Fragment() {

    /**
     * Nullable twin of binding, cleared in onDestroyView; callbacks that may run after the view is
     * gone read this one instead of binding.
     */
    private var _binding: RemoveBackgroundBinding? = null

    /**
     * View binding; only valid between [onCreateView] and [onDestroyView].
     */
    lateinit var binding: RemoveBackgroundBinding

    /**
     * Activity result launcher to request image selection from the media picker.
     */
    private val imageLauncher =
        registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { _ -> }

    /**
     * ViewModel responsible for managing all background editing UI state and business logic.
     *
     * This ViewModel handles:
     * - Undo/redo history
     * - Brush mode (erase/restore)
     * - Crop bounds
     * - Saving edited images
     * - Tracking UI state in [RemoveBackgroundEditorViewModel.editorState]
     *
     * It is lazily initialized and scoped to this fragment.
     *
     * @see RemoveBackgroundEditorViewModel
     */
    val mainViewModel: RemoveBackgroundEditorViewModel by viewModel()

    /**
     * Activity-scoped ViewModel shared with the other background removal screens.
     *
     * It exposes the processing result (edited bitmap, mask, crop rect and their paths)
     * through [RemoveBackgroundViewModel.resultFlow].
     *
     * @see RemoveBackgroundViewModel.Event.Process
     */
    val editorViewModel: RemoveBackgroundViewModel by activityViewModel()

    /**
     * Collects in the fragment's lifecycleScope, not the view's, so results keep reaching the
     * editor state while the view is destroyed, for example while the crop screen is open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Each result takes one of three paths: isEdited pushes history, isReset clears it,
            // and anything else just copies the non-null bitmaps.
            editorViewModel.resultFlow.collectLatest { result ->
                mainViewModel.processingState.update { result.processingState }
                result.originalImagePath?.let {
                    mainViewModel.originalImagePath = it
                }
                val maskBitmap = result.maskBitmap
                val editingBitmap = result.editingBitmap
                if (result.isEdited) {
                    // A new edit result: push the current state to history before applying it
                    val viewModel = mainViewModel
                    // If either bitmap is missing, no snapshot is pushed and the state is left
                    // alone, but the flag below is still cleared.
                    if (editingBitmap != null && maskBitmap != null) {
                        // Snapshot of the state before the new bitmaps land; undoHistory pops it
                        // to return to the pre-edit image.
                        val params = viewModel.createHistoryParams(false)
                        viewModel.historyManager.undoStack.add(params)
                        // A new edit starts a new branch, so any redo entries no longer apply.
                        viewModel.historyManager.redoStack.clear()
                        // Dropping the parked strokes makes onViewCreated give the pad empty
                        // stacks when the view is rebuilt, because the old strokes belong to the
                        // previous bitmaps.
                        viewModel.undoStack = null
                        viewModel.redoStack = null
                        viewModel.editorState.update {
                            it.copy(
                                editingBitmap = editingBitmap,
                                maskBitmap = maskBitmap,
                                cropRect = result.cropRect,
                                editingBitmapPath = result.editingBitmapPath,
                                maskBitmapPath = result.maskBitmapPath,
                            )
                        }
                    }
                    // Writing the cleared flag back makes resultFlow emit again; that emission
                    // then takes the plain path and does not push a second snapshot.
                    editorViewModel.resultFlow.update { it.copy(isEdited = false) }
                    return@collectLatest
                }
                if (result.isReset) {
                    // A reset result: drop all history and the brush strokes
                    val viewModel = mainViewModel
                    // A reset wipes both history levels and clears cropRect, so undo cannot go
                    // back past the AI result.
                    viewModel.historyManager.undoStack.clear()
                    viewModel.historyManager.redoStack.clear()
                    viewModel.undoStack = null
                    viewModel.redoStack = null
                    viewModel.editorState.update {
                        it.copy(
                            editingBitmap = result.editingBitmap,
                            maskBitmap = result.maskBitmap,
                            cropRect = null,
                            editingBitmapPath = result.editingBitmapPath,
                            maskBitmapPath = result.maskBitmapPath,
                        )
                    }
                    // Only runs when the view exists; otherwise the parked stacks nulled above
                    // make onViewCreated start from empty stacks.
                    _binding?.vSnapPad?.setUndoRedoStacks(Stack(), Stack())
                    editorViewModel.resultFlow.update { it.copy(isReset = false) }
                    return@collectLatest
                }
                // A null bitmap leaves the one already in the state in place, so an image-only or
                // mask-only result keeps the other half.
                if (editingBitmap != null) {
                    mainViewModel.editorState.update {
                        it.copy(
                            editingBitmap = editingBitmap,
                            editingBitmapPath = result.editingBitmapPath,
                        )
                    }
                }
                if (maskBitmap != null) {
                    mainViewModel.editorState.update {
                        it.copy(
                            maskBitmap = maskBitmap,
                            maskBitmapPath = result.maskBitmapPath,
                        )
                    }
                }
                // Unlike the bitmaps, cropRect is always overwritten, so a null crop in the result
                // clears any earlier crop.
                mainViewModel.editorState.update { it.copy(cropRect = result.cropRect) }
            }
        }
    }

    /**
     * Sets both binding fields from the same inflated instance.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = RemoveBackgroundBinding.inflate(inflater, container, false)
        .also { _binding = it; binding = it }
        .root

    /**
     * The pad's stroke stacks are parked in the view model so they survive the view being rebuilt.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The strokes outlive the view (crop, edit background and back), kept in the view model.
        _binding?.vSnapPad?.brushImageView?.let {
            mainViewModel.undoStack = it.strokes
            mainViewModel.redoStack = it.undoneStrokes
        }
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the callback is removed together with the view.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            })
        binding.apply {
            back.setOnClickListener {
                handleBackPress()
            }
            save.setOnClickListener {
                // Save reuses the Loading editor state as an event, which handleEvent turns into a
                // mask export.
                handleEvent(RemoveBackgroundEditorViewModel.EditorState.Loading)
            }
            btnRefresh.setOnClickListener {
                mainViewModel.requestEditor(RemoveBackgroundEditorViewModel.EditorState.Resetting)
            }
            btnCrop.setOnClickListener {
                mainViewModel.requestEditor(RemoveBackgroundEditorViewModel.EditorState.Cropping)
            }
            // While the preview button is held, the original image is overlaid and the minimap
            // hidden; up or cancel undoes both, and returning true consumes every touch.
            preview.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        vSnapPad.setMiniMapVisibility(View.INVISIBLE)
                        vSnapPad.overlayOriginalMode(true)
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        vSnapPad.setMiniMapVisibility(View.VISIBLE)
                        vSnapPad.overlayOriginalMode(false)
                    }
                }
                true
            }
            undo.setOnClickListener {
                vSnapPad.undo()
            }
            redo.setOnClickListener {
                vSnapPad.redo()
            }

            // Uses the stacks parked in onDestroyView, or fresh empty ones on first creation or
            // after an edit or reset nulled them.
            val undoStack = mainViewModel.undoStack ?: Stack()
            val redoStack = mainViewModel.redoStack ?: Stack()
            vSnapPad.setUndoRedoStacks(undoStack, redoStack)
            updateUndoRedoButtons()

            // Tab positions index DrawMode.entries in the listener below, so tab 0 (erase) and tab
            // 1 (restore) must stay in the enum's order.
            tabLayout.getTabAt(0)?.let { tab ->
                val title = getString(R.string.remove_background_subtitle_erase)
                val tabView = ItemTabLayoutTextBinding.inflate(LayoutInflater.from(requireContext())).root
                tabView.text = title
                tabView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_eraser, 0, 0, 0)
                tab.customView = tabView
            }

            tabLayout.getTabAt(1)?.let { tab ->
                val title = getString(R.string.remove_background_subtitle_restore)
                val tabView = ItemTabLayoutTextBinding.inflate(LayoutInflater.from(requireContext())).root
                tabView.text = title
                tabView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_revert, 0, 0, 0)
                tab.customView = tabView
            }

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val mode = DrawMode.entries[tab!!.position]
                    // Assigns brushMode on the current state object without emitting a new state;
                    // the value survives view recreation because the view model holds it.
                    mainViewModel.editorState.value.brushMode = mode
                    vSnapPad.updateMode(mode)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })

            // Reselects the saved mode after the listener is attached; selecting a tab that is
            // already selected goes to onTabReselected, which does nothing.
            val brushMode = mainViewModel.editorState.value.brushMode
            tabLayout.getTabAt(brushMode.ordinal)?.select()

            // The brush preview circle is visible only while a finger is on the slider.
            slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    brushSize.isVisible = true
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    brushSize.isVisible = false
                }
            })

            slider.addOnChangeListener(object : Slider.OnChangeListener {
                override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
                    // Programmatic value changes are ignored, so only the user's drag resizes the
                    // brush.
                    if (fromUser) {
                        // Brush size when dragging slider
                        updateBrushSizeView(value.toInt())
                    }
                }
            })

            brushSize.isVisible = false
            // Pinch zoom also changes the brush size; the preview shown here is hidden again by
            // onZoomIdle.
            vSnapPad.setOnBrushChangeListener {
                // Brush size when using two fingers zoom
                brushSize.isVisible = true
                updateBrushSizeView(it.toInt())
                updateUndoRedoButtons()
            }
            vSnapPad.setMiniMapView(binding.minimap)
            editBackground.setOnClickListener {
                mainViewModel.openEditBackground()
            }
        }
        // UI state
        repeatOnViewLifecycle {
            // Save, mode tabs and slider are locked while the background removal is running.
            mainViewModel.editorState.collect { state ->
                val isLoading = state.isBackgroundProcessingRunning
                binding.save.isEnabled = !isLoading
                binding.tabLayout.isEnabled = !isLoading
                binding.slider.isEnabled = !isLoading
            }
        }
        // Background
        repeatOnViewLifecycle {
            editorViewModel.eventFlow.collect { event ->
                handleEvent(event)
            }
        }
        // Navigation
        repeatOnViewLifecycle {
            // Every emission, whatever its value, goes through the same back handling as the back
            // button.
            mainViewModel.pendingNavigationFlow.collect {
                handleBackPress()
            }
        }
        // Save
        repeatOnViewLifecycle {
            mainViewModel.saveRequestFlow.collect { result ->
                result?.let { mainViewModel.saveMaskedBitmapToGallery(it) }
            }
        }
        // Error
        repeatOnViewLifecycle {
            mainViewModel.errorFlow.collect { error ->
                handleError(error)
            }
        }
        repeatOnViewLifecycle {
            mainViewModel.errorStateFlow.collect { error ->
                handleError(error)
            }
        }
        // The AI removal's errors (retry runs the removal again)
        repeatOnViewLifecycle {
            observeEditorErrorState()
        }
        repeatOnViewLifecycle {
            mainViewModel.retryRequests.collect { event -> handleEvent(event) }
        }
        // Image, mask, loading and the saved popup
        repeatOnViewLifecycle {
            // Second collector on editorState: this one puts the bitmaps into the pad and handles
            // the loading dialog and saved popup.
            mainViewModel.editorState.collect { state -> renderEditor(state) }
        }
        repeatOnViewLifecycle {
            // saveState changes alone can start or stop the loading dialog, so it is reassessed
            // here as well.
            mainViewModel.saveState.collect { renderLoading() }
        }
        // Refresh, crop and edit background
        repeatOnViewLifecycle {
            mainViewModel.editorRequests.collect { request -> handleEditorRequest(request) }
        }
        // Each stroke change may change whether undo or redo is possible.
        binding.vSnapPad.brushImageView.onStrokesChanged = { _, _ -> updateUndoRedoButtons() }
        // The pad calls these when its own stroke stacks are exhausted, moving undo and redo to
        // the bitmap history.
        binding.vSnapPad.onHistoryUndo = { undoHistory() }
        binding.vSnapPad.onHistoryRedo = { redoHistory() }
        binding.vSnapPad.onZoomIdle = { _binding?.brushSize?.isVisible = false }
        // Posted so it runs after the current pass; _binding is checked because the view may be
        // gone by then.
        binding.vSnapPad.post { _binding?.let { updateBrushSizeView(it.slider.value.toInt()) } }
    }

    /**
     * Handles one-time UI events.
     */
    fun handleEvent(event: AnimeResultEvent) {
        // Only two event kinds are acted on; any other event is ignored.
        when (event) {
            is RemoveBackgroundViewModel.Event.Process -> {
                editorViewModel.process()
            }

            is RemoveBackgroundEditorViewModel.EditorState.Loading -> {
                // Free users see the save interstitial that the activity preloaded.
                (activity as? BaseActivity)?.let { if (it.canShowAds()) it.showInterstitialAd() }
                // The exported mask is saved asynchronously; a null export saves nothing.
                binding.vSnapPad.exportMask { bitmap ->
                    bitmap?.let {
                        mainViewModel.saveMaskedBitmapToGallery(it)
                    }
                }
            }
        }
    }

    fun handleBackPress() {
        // With no save result yet, leaving needs confirmation; after a save the activity finishes
        // directly.
        if (mainViewModel.editorState.value.saveImageResult == null) {
            (activity as? BaseActivity)?.showConfirmDialog(
                message = getString(R.string.popup_back_body),
                primaryAction = {
                    activity?.finish()
                }, secondaryAction = DismissAction,
            )
        } else {
            activity?.finish()
        }
        // Logged on both paths, including when the confirm dialog is later dismissed.
        AppUiUtils.logEvent("REMOVEBG_RESULT_CLICK_BACK")
    }

    /**
     * Restores the editor to a previously saved undo state.
     */
    fun restoreHistory(params: EditHistory.Params) {
        // Hands the snapshot's file paths and crop to the activity view model with isReset false,
        // so loading it does not wipe history.
        editorViewModel.loadBitmaps(
            params.editingBitmapPath,
            params.maskBitmapPath,
            params.cropRect,
            isReset = false
        )
        // The snapshot carries the strokes drawn on those bitmaps, so they come back with the
        // image.
        binding.vSnapPad.setUndoRedoStacks(
            params.undoBrushActionStack, params.redoBrushActionStack
        )
    }

    /**
     * Adjusts the visual and functional diameter of the brush.
     */
    fun updateBrushSizeView(diameter: Int) {
        // The preview circle is sized to the diameter in both width and height.
        binding.brushSize.let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = diameter
            layoutParams.height = diameter
            it.layoutParams = layoutParams
        }
        val brushSize = diameter.toFloat()
        binding.vSnapPad.apply {
            radius = brushSize
            val brushImage = this.binding.brushImage
            val engineScale = getEngine().scale
            // The brush radius is converted into image space: a 60 px diameter at engine scale 2
            // gives radius 60 / 2 / 2 = 15.
            brushImage.radius = brushSize / engineScale / 2
            brushImage.scale = engineScale
        }
    }

    /**
     * No-op callback used when the confirm dialog is cancelled.
     */
    private object DismissAction : () -> Unit {
        /**
         * Passed as secondaryAction, so dismissing the dialog leaves the screen as it was.
         */
        override fun invoke() = Unit
    }

    /**
     * Shows the error dialog, the block view and the retry button for [ErrorEvent.Show];
     * hides the retry button and the block view for any other event.
     */
    fun handleError(error: ErrorEvent) {

        // For Show, the block view covers the editor and retry stays visible until a later
        // non-Show error hides both.
        when (error) {
            is ErrorEvent.Show -> {
                (activity as? BaseActivity)?.showErrorDialog(
                    errorType = error.type,
                    message = error.message,
                    onDismiss = {
                        mainViewModel.dismissDialog(error)
                    })
                binding.blockView.isVisible = true
                binding.btnRetry.run {
                    isVisible = true
                    setOnClickListener {
                        // The retry button is rebound for each shown error, so it always dismisses
                        // the latest one.
                        mainViewModel.dismissError(error)
                    }
                }

            }

            else -> {
                binding.btnRetry.visibility = View.GONE
                binding.blockView.visibility = View.GONE
            }
        }
    }

    /**
     * Enables or disables the undo and redo buttons based on history state.
     */
    fun updateUndoRedoButtons() {
        // Undo is enabled if either the pad's strokes or the bitmap history can step back,
        // matching the fallback in undoHistory; redo works the same way.
        binding.undo.isEnabled =
            (binding.vSnapPad.binding.brushImage.undoPaths.isNotEmpty() || mainViewModel.historyManager.undoStack.isNotEmpty())
        binding.redo.isEnabled =
            (binding.vSnapPad.binding.brushImage.redoPaths.isNotEmpty() || mainViewModel.historyManager.redoStack.isNotEmpty())
    }

    /** Puts the state's image and mask into the editor and shows loading and the saved popup. */
    private fun renderEditor(state: editor.MainEditorUiModel) {
        // State can emit while no view exists; nothing is drawn then.
        val editorView = _binding?.vSnapPad ?: return
        val image = state.editingBitmap
        // Compared by identity so the pad does not reload the same bitmap on every emission
        // (loading or popup changes); recycled bitmaps are skipped.
        if (image != null && image !== editorView.imageBitmap && !image.isRecycled) {
            editorView.showImage(image)
        }
        val mask = state.maskBitmap
        if (mask != null && mask !== editorView.currentMask && !mask.isRecycled) {
            editorView.setMaskBitmap(mask)
        }
        renderLoading()
        val host = activity as? BaseActivity
        if (state.shouldShowSaveImagePopup) {
            // The flag is cleared before showing, so the emission caused by this update reaches
            // here with it false and the popup shows only once.
            mainViewModel.editorState.update { it.copy(shouldShowSaveImagePopup = false) }
            host?.showSavedImagePopup(state.saveImageResult, "REMOVEBG_RESULT", null)
            PrefsUtil.setSavedRemoveBgImageCount(PrefsUtil.getSavedRemoveBgImageCount() + 1)
            // This count also rises when the activity is not a BaseActivity, because null != true.
            if (host?.isSampleImage != true) {
                PrefsUtil.setSavedImageCount(PrefsUtil.getSavedImageCount() + 1)
            }
        }
        updateUndoRedoButtons()
    }

    /**
     * Starts as null so the first renderLoading call always sends a toggle.
     */
    private var shownLoading: Boolean? = null

    /** The loading dialog while the AI removal runs or an export is written. */
    private fun renderLoading() {
        // Loading means the removal is running or an export is in progress, that is, saveState is
        // non-null.
        val loading = mainViewModel.editorState.value.isBackgroundProcessingRunning ||
            mainViewModel.saveState.value != null
        // Only changes are forwarded, because both collectors call this on every emission.
        if (loading == shownLoading) return
        shownLoading = loading
        (activity as? BaseActivity)?.toggleLoading(loading)
    }

    /** Refresh goes back to the AI result; crop and edit background hand the edit to their screens. */
    private fun handleEditorRequest(request: RemoveBackgroundEditorViewModel.EditorState) {
        when (request) {
            RemoveBackgroundEditorViewModel.EditorState.Resetting -> {
                // The reset result comes back through resultFlow with isReset set, where onCreate
                // clears the history.
                editorViewModel.reset()
                AppUiUtils.logEvent("REMOVEBG_RESULT_CLICK_RESET")
            }

            // If saveForCrop returns null, nothing navigates but the click is still logged.
            RemoveBackgroundEditorViewModel.EditorState.Cropping -> exportEdit { mask ->
                mainViewModel.saveForCrop(mask)?.let { (imagePath, maskPath) ->
                    findNavController().navigate(ToCropArgs(imagePath, maskPath))
                }
                AppUiUtils.logEvent("REMOVEBG_RESULT_CLICK_CROP")
            }

            RemoveBackgroundEditorViewModel.EditorState.EditingBackground -> exportEdit { mask ->
                mainViewModel.saveCutout(mask)?.let { path ->
                    findNavController().navigate(ToEditBackgroundArgs(path))
                }
                AppUiUtils.logEvent("REMOVEBG_RESULT_CLICK_EDITBG")
            }

            else -> Unit
        }
    }

    /** Runs block with the edited mask while the view exists. */
    private fun exportEdit(block: suspend (Bitmap) -> Unit) {
        // Without a view there is no mask to export, so the request is dropped.
        val editorView = _binding?.vSnapPad ?: return
        editorView.exportMask { mask ->
            if (mask != null) viewLifecycleOwner.lifecycleScope.launch { block(mask) }
        }
    }

    /** Keeps the brush stacks of the view in the view model, for the history snapshots. */
    private fun syncBrushStacks() {
        // Parks the pad's stacks so the snapshot created next includes the current strokes.
        val brush = _binding?.vSnapPad?.brushImageView ?: return
        mainViewModel.undoStack = brush.strokes
        mainViewModel.redoStack = brush.undoneStrokes
    }

    /** Undo past the strokes: back to the previous bitmaps (crop, refresh) with their strokes. */
    private fun undoHistory() {
        // Returns early with an empty history, so undo past the first state does nothing.
        val history = mainViewModel.historyManager
        if (history.undoStack.isEmpty()) return
        // The stacks must be synced before createHistoryParams so the redo snapshot holds the
        // current strokes.
        syncBrushStacks()
        // The current state goes onto redo before the previous one is restored, so redo can return
        // to it.
        history.redoStack.add(mainViewModel.createHistoryParams(true))
        restoreHistory(history.undoStack.pop())
        AppUiUtils.logEvent("REMOVEBG_RESULT_CLICK_UNDO")
    }

    private fun redoHistory() {
        val history = mainViewModel.historyManager
        // Mirrors undoHistory: the current state goes onto undo, and the newest redo entry is
        // restored.
        if (history.redoStack.isEmpty()) return
        syncBrushStacks()
        history.undoStack.add(mainViewModel.createHistoryParams(false))
        restoreHistory(history.redoStack.pop())
        AppUiUtils.logEvent("REMOVEBG_RESULT_CLICK_REDO")
    }

    /** Applies a history entry (the Java undo/redo handlers' name for restoreHistory). */
    fun applyParams(params: EditHistory.Params) = restoreHistory(params)

    /** The brush size slider's hand-over. */
    fun updateBrushSize(diameter: Int) = updateBrushSizeView(diameter)

    /** Save (the done button of the Java handlers). */
    fun onDoneClick() = handleEvent(RemoveBackgroundEditorViewModel.EditorState.Loading)

    companion object {
        // Not read anywhere in this class.
        const val DEFAULT_STATE = 0
        const val UNSET_ID = -1
    }
}

/*
 * Runs the screen where the user marks objects on an image and has them removed. Taps, tool
 * changes and panel selections go to RemoveObjectViewModel, and onEvent turns the view model's
 * requests into reads from the pad (bitmap, selected ids) followed by view model calls. In
 * onCreate, collectors on the view model's ui state, preview bitmap, detected objects and removed
 * ids push each change back into the pad, the objects panel and the one-touch state view.
 * updateButtons runs after each of these changes to keep Remove, Undo, Redo and Save in step with
 * both the view model's stacks and the drawing view's strokes. Loading popups opened in onEvent
 * are closed in onEditorEvent, and tutorials and tooltips are gated by boolean preferences.
 */
package ixvelio.app.remove.screen.editor

import analytics.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.remove.base.BaseActivity
import com.google.android.gms.internal.measurement.d6_2
import databinding.ActivityRemoveObjectBinding
import binding.TutorialOverlayBinding2
import app.util.PrefsUtil
import editor.callbacks.OneTouchUiModel
import editor.callbacks.RemoveObjectViewModel
import editor.callbacks.RemoveObjectViewModel.Event.AiScanRequest
import editor.callbacks.RemoveObjectViewModel.Event.RemoveObjectsRequest
import editor.callbacks.RemoveObjectViewModel.Event.ResetRequest
import editor.callbacks.RemoveObjectViewModel.Event.ScanRequest
import editor.callbacks.RemoveObjectViewModel.Event.SelectionRemoveRequest
import events.AnimeResultEvent
import editor.callbacks.QualityLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.editor.ClickDispatcher
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.background.removal.RemoteConfig
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.customview.BottomToolsView
import ixvelio.app.remove.customview.SnapDrawingView
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import app.remove.dialog.TooltipPopup
import app.remove.dialog.DialogClickListener2
import analytics.logEvent
import editor.callbacks.BrushSliderCallback
import editor.callbacks.LassoModeCallback
import editor.callbacks.TutorialInflateListener
import events.EditorEvent
import ixvelio.app.remove.network.model.DetectObjectModel

/**
 * Overrides onEvent, onPromptDismissed, onAfterCreate and onAfterCreateTitle from BaseActivity,
 * and adds the screen's own wiring in onCreate.
 */
class RemoveObjectActivity : BaseActivity() {
    /**
     * Set in onCreate before anything else touches it, so every method below must run after
     * onCreate's inflate step, or it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityRemoveObjectBinding
    /**
     * Stays null until assigned. All uses here go through safe calls, so tutorial steps called
     * while it is null do nothing. inflateTutorial also uses the null check to decide whether to
     * inflate the stub.
     */
    @JvmField var tutorialBinding: TutorialOverlayBinding2? = null
    @JvmField val logTag = "RemoveObjectActivity"
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity starts. Only RESULT_OK applies the BEST quality level; any other result
     * leaves quality unchanged.
     */
    @JvmField val premiumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { if (it.resultCode == RESULT_OK) viewModel.applyQuality(QualityLevel.BEST, false) }

    override val viewModel: RemoveObjectViewModel by viewModel()

    /**
     * Each request reads what it needs from the pad at the moment the request arrives, then hands
     * the work to the view model.
     */
    override fun onEvent(event: AnimeResultEvent) {
        when (event) {
            is RemoveObjectsRequest -> {
                // getBitmap answers through a callback, so the loading popup appears only once the
                // bitmap is ready. The selected ids and types are also read then, not when the
                // request arrived.
                binding.vSnapPad.getBitmap { bitmap ->
                    showLoading(getString(R.string.popup_loading_remove_objects))
                    viewModel.removeObjects(
                        binding.vSnapPad.getSelectedIds(),
                        binding.vSnapPad.getSelectedObjectTypes(),
                        bitmap,
                    )
                }
            }
            is ResetRequest -> viewModel.setSelectedObjects(event.target, false)
            is AiScanRequest ->
                viewModel.startAiScan(
                    System.currentTimeMillis().toDouble(),
                )
            is ScanRequest -> {
                // Scanning needs no bitmap, so loading is shown at once.
                showLoading(getString(R.string.popup_loading_scan_objects))
                viewModel.scanObjects()
            }
            is SelectionRemoveRequest -> {
                showLoading(getString(R.string.popup_loading_remove_objects))
                // Unlike RemoveObjectsRequest, loading is shown before the bitmap is requested.
                // The ids become a set, so any duplicate id is sent once.
                binding.vSnapPad.getBitmap { bitmap ->
                    viewModel.launchRemoveSelection(bitmap, binding.vSnapPad.getSelectedIds().toSet())
                }
            }
            is EditorEvent -> onEditorEvent(event)
        }
    }

    override fun onPromptDismissed() {
        // The result of this launch comes back through premiumLauncher.
        val intent = Intent(this, PremiumPlanActivity::class.java).apply { putExtra("source", "select_tier_popup") }
        premiumLauncher.launch(intent)
    }

    /**
     * Clears the view model's removing, scanning, scanned and one-touch flags each time the screen
     * is created.
     */
    override fun onAfterCreate() {
        super.onAfterCreate()
        viewModel.apply {
            setRemoving(false)
            setScanning(false)
            isScanned = false
            isOneTouchApplied = false
            // resetState is launched and not awaited, so the ui state update below does not wait
            // for it.
            viewModelScope.launch(Dispatchers.IO) { resetState() }
            // A fresh OneTouchUiModel reaches oneTouchStateView and updateButtons through the
            // collectors started in onCreate.
            _uiState.update { OneTouchUiModel() }
        }
    }

    override fun onAfterCreateTitle() {
        // hideLoading in onEditorEvent is the only place in this class that closes a loading
        // popup.
        showLoading("")
    }

    /**
     * Attached to every back-dialog analytics event in onBackPressed.
     */
    fun getSessionId(): String = viewModel.sessionId

    fun hideAiTutorial() {
        d6_2.d(this, android.R.color.transparent, true)
        tutorialBinding?.root?.visibility = View.GONE
        // apply writes in the background; later reads in this process already see true.
        IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
            .putBoolean("SHOWN_AI_TUTORIAL", true).apply()
    }

    /**
     * Sets all three flags that onCreate checks, so the next launch skips inflating the tutorial.
     */
    fun dismissTutorials() {
        d6_2.d(this, android.R.color.transparent, true)
        tutorialBinding?.root?.visibility = View.GONE
        PrefsUtil.putPrefBoolean(PrefsUtil.getApplication(), "SHOWN_AI_TUTORIAL", true)
        PrefsUtil.putPrefBoolean(PrefsUtil.getApplication(), "show_brush", true)
        PrefsUtil.putPrefBoolean(PrefsUtil.getApplication(), "SHOWN_ONE_TOUCH_TUTORIAL", true)
    }

    fun hideBrushTutorial() {
        d6_2.d(this, android.R.color.transparent, true)
        tutorialBinding?.root?.visibility = View.GONE
        IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
            .putBoolean("show_brush", true).apply()
    }

    fun showAutoAiTutorial() {
        // This local shadows the activity's binding field, so inside this method binding means the
        // tutorial overlay.
        val binding = tutorialBinding
        binding?.apply {
            root.visibility = View.VISIBLE
            btnNext.setText(R.string.common_next)
            tvPrompt.setText(R.string.tutorial_prompt_select_autoai)
            groupBrush.visibility = View.INVISIBLE
            groupAutoAi.visibility = View.VISIBLE
            groupOneTouch.visibility = View.INVISIBLE
            animationView.apply {
                visibility = View.VISIBLE
                setAnimation(R.raw.autoai_anim)
                playAnimation()
            }
        }
    }

    /**
     * Sets neither root nor animation visibility, so it relies on an earlier step such as
     * showAutoAiTutorial having made them visible.
     */
    fun showBrushTutorial() {
        logEvent("TUTORIAL_VIEW_BRUSH_LAUNCH")
        tutorialBinding?.apply {
            btnNext.setText(R.string.common_next)
            tvPrompt.setText(R.string.tutorial_prompt_select_brush)
            groupBrush.visibility = View.VISIBLE
            groupAutoAi.visibility = View.INVISIBLE
            groupOneTouch.visibility = View.INVISIBLE
            animationView.apply {
                setAnimation(R.raw.brush_anim)
                playAnimation()
            }
        }
    }

    /**
     * The order matters: binding first, then the buttons and tutorial, then listeners, collectors,
     * the initial mode, view model initialization and ad preloading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemoveObjectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        updateButtons()
        // The tutorial is skipped when the intent opens one-touch directly or all three flags are
        // true. With flags true, true, false, the stub is inflated and the manual tooltip waits
        // for it.
        if (intent.getBooleanExtra("EXTRA_SHOULD_OPEN_ONE_TOUCH", false) ||
            (
                PrefsUtil.getPrefBoolean(PrefsUtil.getApplication(), "SHOWN_AI_TUTORIAL", false) &&
                    PrefsUtil.getPrefBoolean(
                        PrefsUtil.getApplication(),
                        "show_brush",
                        false,
                    ) &&
                    PrefsUtil.getPrefBoolean(
                        PrefsUtil.getApplication(),
                        "SHOWN_ONE_TOUCH_TUTORIAL",
                        false,
                    )
            )
        ) {
            showManualTooltip()
        } else {
            inflateTutorial { showManualTooltip() }
        }
        binding.apply {
            // Connects the pad to the minimap view.
            vSnapPad.setMiniMapView(minimap)
            imgBack.setOnClickListener { onBackPressed() }
            // A drawn stroke is undone first; only when undoPath returns false does the view model
            // undo, using the current selection.
            btnUndo.setOnClickListener { if (!(vSnapPad.binding.d as SnapDrawingView).undoPath()) viewModel.undo(vSnapPad.getSelectedIds()); updateButtons() }
            btnRedo.setOnClickListener { if (!(vSnapPad.binding.d as SnapDrawingView).redoPath()) viewModel.redo(vSnapPad.getSelectedIds()); updateButtons() }
            imgReload.setOnClickListener(DialogClickListener2(this@RemoveObjectActivity, 2))
            tvSave.setOnClickListener(ClickDispatcher(this@RemoveObjectActivity, 4))
            vRemove.setOnClickListener { viewModel.removeSelectedObjects() }
            // Returns the pad's answer, which decides whether the touch counts as consumed.
            btnPreview.setOnTouchListener { _, event -> vSnapPad.onPreviewTouch(event) }
            bottomToolsView.setOnToolSelectedListener { tool ->
                vSnapPad.setCurrentTool(tool)
                updateButtons()
            }
            // A new BrushSliderCallback is built on every change, then the size is stored in the
            // view model.
            vEditor.setOnBrushSizeChanged { dragging, size -> BrushSliderCallback(this@RemoveObjectActivity).invoke(dragging, size); viewModel.setLastBrushSize(size) }
            vEditor.setOnBrushModeChanged { isLasso -> LassoModeCallback(this@RemoveObjectActivity).invoke(isLasso); viewModel.setLastBrushMode(isLasso) }
            vObjectDetect.setOnObjectSelect { type, isSelected ->
                viewModel.selectObjectType(type, isSelected)
                vSnapPad.setMaskSelected(type, isSelected)
                updateRemoveVisibility()
            }
            // The view model, the pad masks and the Remove button are updated together for
            // select-all.
            vObjectDetect.setOnSelectAll { ids, selected -> viewModel.selectAllObjects(); vSnapPad.setMasksSelected(ids, selected); updateRemoveVisibility() }
            vObjectDetect.setOnPeopleSelect { viewModel.selectPeople() }
            vObjectDetect.setOnOtherSelect { viewModel.selectOthers() }
            oneTouchStateView.setOnRemoveAllClicked { viewModel.removeAllObjects() }
            oneTouchStateView.setOnRetry { viewModel.retryScan() }
            vSnapPad.setToggleMaskSelect { viewModel.toggleMaskSelect() }
            vSnapPad.setOnBrushChange { updateButtons() }
            imgInfo.setOnClickListener { dismissTutorials() }
        }
        // The reverse path of setOnObjectSelect: a tap on the pad updates the panel.
        binding.vSnapPad.onMaskSelected = { maskId: String, selected: Boolean -> syncObjectSelection(maskId, selected) }

        // The tag applies only to the next log call on this thread, so it is set again before the
        // second log line.
        Timber.tag(logTag)
        Timber.d("observeData")
        // Three separate collectors share one ui state, each pushing a different part of it to the
        // views.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel._uiState.collect { state -> binding.oneTouchStateView.bind(state) }
        }
        lifecycleScope.launch {
            viewModel._uiState.collect { updateButtons() }
        }
        // One-touch suggestions are selected on the pad, so "Remove all" sends their masks.
        lifecycleScope.launch {
            viewModel._uiState.collect { state -> if (state.status == 3) state.selectedMaskIds?.let { binding.vSnapPad.setMasksSelected(it, true) } }
        }
        // Null bitmaps are skipped, so the pad keeps its last image.
        lifecycleScope.launch { viewModel.previewBitmap.collect { bitmap -> bitmap?.let { binding.vSnapPad.setImage(it) } } }
        lifecycleScope.launch {
            // The pad and the panel get the same list, which keeps ids and masks matching between
            // them.
            viewModel.detectedObjects.collect { objects ->
                binding.vSnapPad.setObjects(objects)
                binding.vObjectDetect.setObjects(objects)
            }
        }
        // Removed objects are marked in the objects list and can no longer be selected.
        lifecycleScope.launch {
            // The adapter's set is cleared and refilled, so ids no longer emitted are dropped.
            viewModel.removedIdsFlow.collect { ids ->
                binding.vObjectDetect.adapter.removedMaskIds.run { clear(); addAll(ids) }
                // Re-filtering with the current type redraws the list with the new removed marks.
                binding.vObjectDetect.filterByType(binding.vObjectDetect.objectType)
            }
        }
        Timber.tag(logTag)
        Timber.d("observeData done")
        // Applied after the collectors and listeners exist, so the mode change reaches them.
        if (intent.getBooleanExtra("EXTRA_SHOULD_OPEN_ONE_TOUCH", false)) {
            binding.bottomToolsView.selectMode(BottomToolsView.ToolMode.ONE_TOUCH)
        }
        // Called once the views are wired and observers are running.
        viewModel.initialize()

        // A null config or a disabled one skips preloading. Each interstitial is loaded only when
        // it is not already held.
        val config = RemoteConfig.getInterstitialAdsConfig()
        if (config?.enable == true) {
            if (AdsService.removeInterstitial == null) {
                AdsService.loadInterstitialAd(null, AdsService.AdsPosition.ON_REMOVE)
            }
            if (AdsService.saveInterstitial == null) {
                AdsService.loadInterstitialAd(null, AdsService.AdsPosition.ON_SAVE)
            }
        }
        if (RemoteConfig.isAdmobEnabled()) {
            AdsService.loadRewardAd(AdsService.AdsPosition.ON_SAVE, null)
        }
        logEvent("EDITOR_LAUNCH")
    }

    /**
     * The last tutorial step; the button reads finish and the animation is hidden.
     */
    fun showPromptOneTouch() {
        tutorialBinding?.apply {
            btnNext.setText(R.string.common_finish)
            tvPrompt.setText(R.string.tutorial_prompt_one_touch)
            groupBrush.visibility = View.INVISIBLE
            groupAutoAi.visibility = View.INVISIBLE
            groupOneTouch.visibility = View.VISIBLE
            animationView.visibility = View.GONE
        }
    }

    /**
     * When the overlay already exists, it goes straight to showAutoAiTutorial and onInflate is
     * never called. Otherwise onInflate runs through TutorialInflateListener after the stub
     * inflates.
     */
    fun inflateTutorial(onInflate: () -> Unit) {
        tutorialBinding.apply {
            if (this == null) {
                binding.stubTutorial.apply {
                    setOnInflateListener(TutorialInflateListener(this@RemoveObjectActivity, onInflate))
                    inflate()
                }
            } else {
                showAutoAiTutorial()
            }
        }
    }

    fun updateButtons() {
        updateRemoveVisibility()
        updateUndoRedo()
        // Save needs at least one view model edit that is not yet saved; drawn strokes alone do
        // not enable it.
        binding.tvSave.isEnabled = viewModel.undoStack.isNotEmpty() && !viewModel.isSaved
    }

    /**
     * Example: no selected ids, one stroke, tool MANUAL shows Remove; the same state in ONE_TOUCH
     * hides it.
     */
    fun updateRemoveVisibility() {
        val selectedCount = binding.vSnapPad.getSelectedIds().size
        val hasStrokes = !(binding.vSnapPad.binding.d as SnapDrawingView).paths.isEmpty()
        val shouldShowRemove = (selectedCount > 0 || hasStrokes) && binding.vSnapPad.getCurrentTool() != BottomToolsView.ToolMode.ONE_TOUCH
        binding.vRemove.visibility = if (shouldShowRemove) View.VISIBLE else View.INVISIBLE
        if (binding.vRemove.visibility == View.VISIBLE &&
            !IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                .getBoolean("SHOWN_REMOVAL_TUTORIAL", false)
        ) {
            // Starts the removal counter at -1, so the next RemoveDone raises it to 0 before
            // shouldShowInterstitial is checked.
            AdsService.removeCount = -1
            // The flag is set only in this tooltip's callback, so until then every call with
            // Remove visible shows the tooltip again.
            TooltipPopup.show(
                binding.removalToolTipAnchor,
                TooltipPopup.TooltipType.REMOVAL,
                Gravity.BOTTOM,
            ) {
                IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
                    .putBoolean("SHOWN_REMOVAL_TUTORIAL", true).apply()
            }
        }
    }

    fun updateUndoRedo() {
        // Each button is enabled when either the view model's stack or the drawing view's stroke
        // list has an entry, matching the two-level fallback in the click listeners.
        binding.btnUndo.isEnabled = viewModel.undoStack.isNotEmpty() || !(binding.vSnapPad.binding.d as SnapDrawingView).paths.isEmpty()
        binding.btnRedo.isEnabled = viewModel.redoStack.isNotEmpty() || !(binding.vSnapPad.binding.d as SnapDrawingView).redoPaths.isEmpty()
    }

    /**
     * Does nothing outside MANUAL mode. It waits 500 ms and for a layout pass so the tab views can
     * be found.
     */
    fun showManualTooltip() {
        if (binding.bottomToolsView.mode != BottomToolsView.ToolMode.MANUAL) return
        lifecycleScope.launch {
            delay(500)
            binding.vEditor.doOnLayout {
                val brushTabView = binding.vEditor.getBrushTabView()
                if (brushTabView != null && !PrefsUtil.getPrefBoolean(
                        PrefsUtil.getApplication(),
                        "SHOWN_TOOLTIP_EXPLAIN_BRUSH_TOOL",
                        false,
                    )
                ) {
                    // The brush tooltip's callback calls this method again; with the brush flag
                    // now set, the second pass shows the lasso tooltip.
                    TooltipPopup.show(brushTabView, TooltipPopup.TooltipType.BRUSH, Gravity.TOP) { showManualTooltip() }
                    // The flag is written as soon as the tooltip is shown, not when it is
                    // dismissed.
                    PrefsUtil.putPrefBoolean(PrefsUtil.getApplication(), "SHOWN_TOOLTIP_EXPLAIN_BRUSH_TOOL", true)
                } else {
                    val lassoTabView = binding.vEditor.getLassoTabView()
                    if (lassoTabView != null && !PrefsUtil.getPrefBoolean(
                            PrefsUtil.getApplication(),
                            "SHOWN_TOOLTIP_EXPLAIN_LASSO_TOOL",
                            false,
                        )
                    ) {
                        TooltipPopup.show(lassoTabView, TooltipPopup.TooltipType.LASSO, Gravity.TOP) {}
                        PrefsUtil.putPrefBoolean(PrefsUtil.getApplication(), "SHOWN_TOOLTIP_EXPLAIN_LASSO_TOOL", true)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // With no edits, or after saving, there is nothing to lose, so the screen closes without
        // asking.
        if (viewModel.undoStack.isEmpty() || viewModel.isSaved) {
            finish()
            return
        }
        AnalyticsEvent("POPUP_BACK_LAUNCH", getSessionId()).send()
        showConfirmDialog(
            title = null,
            message = getString(R.string.popup_back_body),
            primaryAction = {
                AnalyticsEvent("POPUP_BACK_CLICK_OK", getSessionId()).send()
                finish()
            },
            buttonText = null,
            secondaryAction = {
                AnalyticsEvent("POPUP_BACK_CLICK_CANCEL", getSessionId()).send()
            },
        )
    }

    /** Results of the view model's work: loading ends, the pad and the buttons follow. */
    private fun onEditorEvent(event: EditorEvent) {
        // Runs for every editor event, including those that fall to the else branch.
        hideLoading()
        binding.vObjectDetect.setLoadingVisibility(false)
        when (event) {
            EditorEvent.RemoveDone -> {
                // Strokes are cleared only on success.
                binding.vSnapPad.clearDrawing()
                // The remove interstitial comes once, after the configured number of removals.
                AdsService.removeCount++
                if (AdsService.shouldShowInterstitial()) AdsService.showInterstitialAd(this, AdsService.AdsPosition.ON_REMOVE) {}
            }
            // The marks stay, so the user can try again.
            EditorEvent.RemoveFailed -> showErrorDialog(common.ErrorType.API)
            EditorEvent.InternetError -> showErrorDialog(common.ErrorType.NETWORK)
            is EditorEvent.Saved -> if (event.result != null) {
                showSavedImagePopup(event.result, logTag, null)
                countSavedImage()
            } else showSecondaryPopup()
            else -> Unit
        }
        // Runs after every branch, so the buttons reflect the cleared drawing or the saved state.
        updateButtons()
    }

    /** A save counts for remove objects (the picker's suggestions) and, unless of a sample, for the app. */
    private fun countSavedImage() {
        val prefs = getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
        // A read-increment-write on this activity's preferences; a stored 4 becomes 5.
        prefs.edit().putInt("SAVED_REMOVE_IMAGE_COUNT", prefs.getInt("SAVED_REMOVE_IMAGE_COUNT", 0) + 1).apply()
        if (!isSampleImage) PrefsUtil.setSavedImageCount(PrefsUtil.getSavedImageCount() + 1)
    }

    /** A tap on the pad selected or deselected a detected object: the objects panel follows. */
    private fun syncObjectSelection(maskId: String, selected: Boolean) {
        val view = binding.vObjectDetect
        // Each listed object with this mask id gets the flag, and the adapter, the select-all
        // state and the Remove button follow.
        view.objects.filter { it.requiredMaskId == maskId }.forEach { it.isSelected = selected }
        view.adapter.setMaskSelected(maskId, selected)
        view.updateSelectAllState()
        updateRemoveVisibility()
    }

    companion object {
        /** Read by the Java callbacks of this screen (R8 kept it from a synthetic accessor). */
        @JvmField
        val DEFAULT_INDEX = 0
    }
}

/*
 * An Android editor screen for replacing the sky in a photo. It wires buttons, sliders, the
 * background list and the group tabs to SkyWizardViewModel, then redraws every widget from the
 * view model's uiState flow. User actions flow into the view model: undo and redo, alpha changes,
 * item and tab selection, and saving. Each new state flows back into the editor view, tabs,
 * sliders, loading dialog and error views. Two further collectors react to isSaving, which
 * triggers an ad, and to isLoading, which drives the background list. An analytics launch event is
 * logged on each onCreate, and an ad is shown when AdMob is enabled and its config allows one.
 */
package ixvelio.app.remove.screen.skywizard

import analytics.logEvent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.PickVisualMediaRequest
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import app.remove.base.BaseActivity
import databinding.ActivitySkyWizardBinding as EditorScreenBinding
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import app.background.removal.RemoteConfig
import app.util.PrefsUtil
import extensions.orFalse
import kotlin.math.max
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lifecycle.launchOnLifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel.ViewEvent

class SkyWizardActivity : BaseActivity() {

    override val viewModel: SkyWizardViewModel by viewModel()
    /**
     * Owns the background thumbnail list. Its selection callback feeds setSelectedItemId, and the
     * state collector pushes the backgrounds and the selected id back into it.
     */
    val backgroundController = SkyBackgroundSelectionController()
    lateinit var binding: EditorScreenBinding

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    val photoPickerLauncher =
        registerForActivityResult(PickVisualMedia(), ::onImagePicked)

    /**
     * The picker returns a null uri when the user cancels. While isSampleImage is true, the pick
     * is ignored.
     */
    private fun onImagePicked(uri: Uri?) {
        if (uri != null && !isSampleImage.orFalse()) {
            navigateToSplash(EFFECT_SKY_WIZARD) {
                data = uri
            }
            // Finishing keeps this editor from staying under the one opened for the new photo.
            finish()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_STATE = 0
        const val DEFAULT_ID = 0
    }

    /**
     * Each of the three loading steps runs in its own coroutine, so none of them waits for another
     * to finish.
     */
    override fun onEvent(event: events.AnimeResultEvent) {
        when (event) {
            is ViewEvent.ShowErrorEvent -> {
                with(viewModel) {
                    viewModelScope.launch {
                        initBitmap()
                    }
                    viewModelScope.launch {
                        detectSkyMask()
                    }
                    viewModelScope.launch {
                        loadSkyBackgrounds()
                    }
                }
            }
        }
    }

    /**
     * This runs once in onCreate and again after every state emission, so the buttons always
     * follow the current stack contents.
     */
    fun updateUndoRedoButtons() {
        binding.undo.isEnabled = viewModel.undoStack.isNotEmpty()
        binding.redo.isEnabled = viewModel.redoStack.isNotEmpty()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppUiUtils.logEvent("SKY_EDITOR_CLICK_BACK")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditorScreenBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        binding.btnRefresh.setOnClickListener { toggleFilterLayout() }
        binding.save.setOnClickListener { viewModel.saveImageToGallery() }
        binding.back.setOnClickListener { onBackPressed() }
        // A new photo from the system picker reopens the editor on it (onImagePicked).
        binding.newPhoto.setOnClickListener {
            photoPickerLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        }
        // While the preview is held, the original image shows; on release or cancel, the edited
        // image returns. Returning true on ACTION_DOWN claims the gesture, so the matching
        // ACTION_UP is delivered here.
        binding.preview.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.editorView.setShowOriginal(true)
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.editorView.setShowOriginal(false)
                    true
                }

                else -> false
            }
        }
        binding.undo.setOnClickListener { viewModel.undoEffect() }
        binding.redo.setOnClickListener { viewModel.redoEffect() }
        // Sets the initial button state before the first uiState emission arrives.
        updateUndoRedoButtons()
        backgroundController.setCallbacks { itemId ->
            viewModel.setSelectedItemId(itemId)
        }
        binding.rvBackground.setController(backgroundController)
        // The fromUser flag is ignored, so values written by the state collector also reach
        // setSkyAlpha, not just user drags.
        binding.sliderSky.addOnChangeListener { _, value, _ ->
            viewModel.setSkyAlpha(value)
        }
        binding.sliderSky.addOnSliderTouchListener(object :
            Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {

            }

            // Analytics are logged once when a drag ends, not on every value change.
            override fun onStopTrackingTouch(slider: Slider) {
                AppUiUtils.logEvent("SKY_EDITOR_EFFECT_ADJUST_SKY_FILTER")
            }
        })
        binding.sliderFilter.addOnChangeListener { _, value, _ ->
            viewModel.setAverageColorAlpha(value)
        }
        binding.sliderFilter.addOnSliderTouchListener(object :
            Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {

            }

            override fun onStopTrackingTouch(slider: Slider) {
                AppUiUtils.logEvent("SKY_EDITOR_EFFECT_ADJUST_SKY_BG")
            }
        })
        // Returning false leaves the touch to the editor view's own handling. The slider is set to
        // skyAlpha, floored at 0, so zooming the photo leaves the sky strength as it is.
        binding.editorView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
                val alpha = viewModel.uiState.value.skyAlpha
                binding.sliderSky.value =
                    max(alpha, 0f)
                return false
            }
        })

        // Retry reopens the splash flow. When the image is already processed, the current output
        // bitmap is handed over through ImagesStorage before this screen finishes.
        binding.btnRetry.setOnClickListener {
            navigateToSplash(EFFECT_SKY_WIZARD) {
                if(viewModel.uiState.value.isProcessed) {
                    ImagesStorage.setBitmap(viewModel.createOutputBitmap())
                }
            }
            finish()
        }

        // collectLatest cancels work on a previous state if a newer one arrives. Each emission
        // rewrites the whole UI from that state.
        launchOnLifecycle {
            viewModel.uiState.collectLatest { state ->
                state.editBitmap?.let { binding.editorView.setInitialImageBitmap(it) }
                state.maskBitmap?.let { binding.editorView.setMaskBitmap(it) }
                binding.editorView.setImagePath(
                    path = state.selectedItemId,
                    onPathChanged = SkyWizardResultCallback(this@SkyWizardActivity),
                    loadingFunction = { SetLoadingFunction(this@SkyWizardActivity).invoke(it) }
                )
                // step is the selected background path. It drives the list highlight and whether
                // refresh and save are enabled.
                val step =
                    state.selectedItemId
                val selectedTabIndex = state.selectedTabIndex
                val skyAlpha = state.skyAlpha
                val averageColorAlpha = state.averageColorAlpha
                val averageColor = state.averageColor
                val groups = state.backgrounds
                if (groups != null) {
                    if (groups.isNotEmpty()) {
                        // Tabs are rebuilt only when there are fewer tabs than groups. For
                        // example, with 0 tabs and 3 groups they are built once; later emissions
                        // with the same 3 groups skip this block. Old listeners are cleared first,
                        // so only one listener is ever attached.
                        if (binding.tabLayout.tabCount < groups.size) {
                            binding.tabLayout.removeAllTabs()
                            binding.tabLayout.clearOnTabSelectedListeners()
                            for (it in groups) {
                                val tab = binding.tabLayout.newTab()
                                tab.text = it.name
                                binding.tabLayout.addTab(tab)
                            }

                            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                                override fun onTabSelected(tab: TabLayout.Tab?) {
                                    tab?.let {
                                        val index = it.position
                                        // Switching tabs asks the view model to load that group's
                                        // backgrounds.
                                        viewModel.loadGroupOfBackgrounds(index)
                                    }
                                }

                                override fun onTabUnselected(tab: TabLayout.Tab?) {

                                }

                                override fun onTabReselected(tab: TabLayout.Tab?) {

                                }
                            })
                        }
                        // Selecting a tab fires onTabSelected, so the tab is selected only when it
                        // differs. This stops each emission from reloading the same group.
                        if (binding.tabLayout.selectedTabPosition != selectedTabIndex) {
                            binding.tabLayout.getTabAt(selectedTabIndex)?.select()
                        }
                        // selectedTabIndex must be a valid index into groups here, or the lookup
                        // throws.
                        backgroundController.setBackgrounds(groups[selectedTabIndex].backgrounds)
                        backgroundController.setSelectedItemId(step)
                    }
                    // skyAlpha is on a 0–100 scale and the view alpha is 0–1, so 75 becomes 0.75.
                    // This is applied only when groups is non-null.
                    binding.editorView.binding.skyImageView.alpha = skyAlpha / 100
                }
                binding.editorView.binding.averageColorImageView.apply {
                    this.averageColor = averageColor
                    // Uses the same 0–100 scale, so 40 becomes 0.4. invalidate redraws the overlay
                    // with the new color and alpha.
                    colorAlpha = averageColorAlpha / 100f
                    invalidate()
                }
                binding.sliderSky.value = skyAlpha
                binding.skyValue.text = "${skyAlpha.toInt()}"
                binding.sliderFilter.value = averageColorAlpha
                binding.filterValue.text = "${averageColorAlpha.toInt()}"
                // A null or empty background path disables both refresh and save.
                val enabled = !step.isNullOrEmpty()
                binding.btnRefresh.isEnabled = enabled
                binding.save.isEnabled = enabled

                state.progressLoading?.let {
                    // A messageRes of 0 means there is no message, and the dialog shows an empty
                    // text. The dialog opens only if it is not already added, so repeated loading
                    // states do not stack dialogs.
                    val text = if (it.messageRes != 0) getString(it.messageRes) else null
                    if (loadingDialog?.isAdded().orFalse().not()) {
                        showLoading(text.orEmpty())
                    }
                } ?: run {
                    hideLoading()
                }
                // The popup flag is cleared in the state right after the popup is shown, so later
                // emissions do not show it again.
                if (state.shouldShowSaveImagePopup) {
                    showSavedImagePopup(state.saveImageResult, null, null)
                    viewModel.uiState.update {
                        it.copy(shouldShowSaveImagePopup = false)
                    }
                    val savedSkyWizardImageCount = IxveLioApplication.context
                        .getSharedPreferences("snap_edit", MODE_PRIVATE)
                        .getInt("SAVED_SKY_WIZARD_IMAGE_COUNT", 0)
                    // Adds one to the stored count, so a stored 4 becomes 5. The global saved
                    // count also rises, but only when the image is not a sample.
                    IxveLioApplication.context
                        .getSharedPreferences("snap_edit", MODE_PRIVATE)
                        .edit {
                            putInt(
                                "SAVED_SKY_WIZARD_IMAGE_COUNT",
                                savedSkyWizardImageCount + 1
                            )
                        }
                    if(isSampleImage.orFalse().not()) {
                        PrefsUtil.setSavedImageCount(PrefsUtil.getSavedImageCount() + 1)
                    }
                }
                updateUndoRedoButtons()

                binding.btnRetry.visibility =
                    if (state.hasError) View.VISIBLE else View.GONE
                // The block view covers the editor while loading or after an error, so the user
                // cannot interact with it.
                binding.blockView.visibility =
                    if (state.progressLoading != null || state.hasError) View.VISIBLE else View.GONE
            }
        }

        launchOnLifecycle {
            // The flag is reset to false at once, so each true value leads to at most one ad. The
            // sky wizard config chooses between a reward ad and an interstitial.
            viewModel.isSaving.collectLatest {
                if (it) {
                    viewModel.isSaving.update { false }
                    if (RemoteConfig.isAdmobEnabled()) {
                        if (RemoteConfig.getSkyWizardConfig().shouldShowRewardAdsWhenChangingSkyBg) {
                            AdsService.showRewardAdFor(AdsService.INSTANCE,
                                this@SkyWizardActivity,
                                AdsService.AdsPosition.SKY_WIZARD,
                                {},
                                {},
                                {}
                            )
                        } else {
                            AdsService.showInterstitialAd(
                                this@SkyWizardActivity,
                                AdsService.AdsPosition.SKY_WIZARD,
                                {}
                            )
                        }
                    }
                }
            }
        }

        launchOnLifecycle {
            viewModel.isLoading.collectLatest { isLoading ->
                backgroundController.setLoading(isLoading)
            }
        }

        // The launch ad uses the same reward-or-interstitial choice. The interstitial is also
        // gated by showAdsDetectingSkyEnabled, and a null config counts as false.
        if (RemoteConfig.isAdmobEnabled()) {
            if (RemoteConfig.getSkyWizardConfig().shouldShowRewardAdsWhenChangingSkyBg) {
                AdsService.showRewardAdFor(AdsService.INSTANCE,
                    this,
                    AdsService.AdsPosition.SKY_WIZARD,
                    {},
                    {},
                    {}
                )
            } else {
                val interstitialAdsConfig = RemoteConfig.getInterstitialAdsConfig()
                val showInterstitialAds = interstitialAdsConfig?.showAdsDetectingSkyEnabled
                if (showInterstitialAds.orFalse()) {
                    AdsService.showInterstitialAd(
                        this,
                        AdsService.AdsPosition.SKY_WIZARD,
                        {}
                    )
                }
            }
        }
        AppUiUtils.logEvent("SKY_EDITOR_LAUNCH")
    }

    /** Analytics names this screen logs. */
    private object AppUiUtils {
        /**
         * Forwards to the analytics logEvent.
         */
        fun logEvent(name: String) = analytics.logEvent(name)
    }

    /**
     * Flips the filter panel's visibility, then logs whether it was opened or closed according to
     * the new visibility.
     */
    fun toggleFilterLayout() {
        binding.filterLayout.visibility =
            if (binding.filterLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        if (binding.filterLayout.visibility == View.VISIBLE) {
            AppUiUtils.logEvent("SKY_EDITOR_EFFECT_SETTING_LAUNCH")
        } else {
            AppUiUtils.logEvent("SKY_EDITOR_EFFECT_SETTING_CLOSE")
        }
    }
}

/*
 * Runs the image-enhance screen: it wires the before/after slider, the face list, the 2x/4x
 * presets and three model buttons to EnhanceViewModel, and mirrors its flows back into the views.
 * Clicks turn into selectMode, loadModels or saveImage calls, and the results come back through
 * resultFlow, uiState, faceListFlow, savedFlow and two event channels collected with FlowObserver.
 * Saving and the enhancing step are gated by remote-config ads, and every upsell path goes through
 * premiumLauncher, which reloads the models only when the premium screen returns RESULT_OK.
 * onCreate must run first, because binding, faceController and optionViews are only set there.
 */
package ixvelio.app.remove.screen.enhance

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsEvent
import app.remove.base.BaseActivity
import binding.EnhanceImageBinding
import binding.TutorialBinding
import com.google.android.gms.internal.measurement.d6_2
import events.AnimeResultEvent
import common.ErrorType
import app.background.removal.RemoteConfig
import app.util.DelayedViewHelper
import app.remove.dialog.ConfirmDialogFragment
import app.remove.dialog.DownloadSelectionDialogFragment
import app.enhance.EnhanceFactorParams
import app.enhance.EnhanceViewModel
import app.enhance.ErrorCancelAction
import app.enhance.ErrorWatchAgainAction
import app.enhance.EnhanceModelClickListener
import app.enhance.EnhanceSetupEventCollector
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import app.ui.editor.SnackMessage
import util.FlowObserver

class EnhanceImageActivity : BaseActivity(), FacesController.FacesListener,
    BeforeAfterImageSlider.SliderListener, DownloadSelectionDialogFragment.SelectionListener {

    /**
     * Obtained through Koin's viewModel() delegate, so it is created lazily on first access and
     * kept across configuration changes.
     */
    override val viewModel: EnhanceViewModel by viewModel()

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_STATE = 0
    }
    lateinit var binding: EnhanceImageBinding
    lateinit var faceController: FacesController
    /**
     * Every use goes through safe calls, so while this is null the tutorial only writes its
     * preference, logs its event and calls hideTutorialOverlay's helper.
     */
    @JvmField var tutorialBinding: TutorialBinding? = null

    /**
     * Stays empty until onCreate fills it with the three result buttons, so returnToEnhanceImage
     * does nothing to the views before that.
     */
    var optionViews: List<TextView> = emptyList()

    /**
     * Registered as a property initializer, which the Activity Result API requires because
     * registration must happen before the activity reaches STARTED.
     */
    private val premiumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.loadModels()
            }
        }

    override fun onPromptDismissed() {
        val premiumIntent = Intent(this, PremiumPlanActivity::class.java)
        premiumIntent.putExtra("source", "select_enhance_quality")
        premiumLauncher.launch(premiumIntent)
    }

    override fun onDownloadUnlockSelected() {
        val premiumIntent = Intent(this, PremiumPlanActivity::class.java)
        premiumIntent.putExtra("source", "select_enhance_download_popup")
        premiumLauncher.launch(premiumIntent)
    }


    override fun showUnlockProHint() {
        binding.vUnlockPro.visibility = View.VISIBLE
        // The hint shows for 5000 ms and is then hidden again.
        DelayedViewHelper.runDelayed(binding.vUnlockPro, 5000L) {
            binding.vUnlockPro.visibility = View.GONE
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EnhanceImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        faceController = FacesController(this)
        faceController.setListener(this)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvFace.layoutManager = layoutManager
        binding.rvFace.setController(faceController)


        binding.imgBack.setOnClickListener { onBackPressed() }
        // Saving goes through onProSelected, so the image is saved only from inside an ad
        // callback.
        binding.tvSave.setOnClickListener { onProSelected() }

        binding.tvPreset2X.setOnClickListener {
            // Set before each mode change so the slider drops any zoom when the new result
            // arrives.
            binding.vSnapPad.resetZoom = true
            viewModel.selectMode(EnhanceViewModel.EnhanceMode.Preset(2))
        }
        binding.tvPreset4X.setOnClickListener {
            // 4x is for premium users; anyone else is offered the premium screen (as the Java twin,
            // ActionClickListener3 kind 2, does).
            if (!premium.PremiumState.isPremium.value) return@setOnClickListener onPromptDismissed()
            binding.vSnapPad.resetZoom = true
            viewModel.selectMode(EnhanceViewModel.EnhanceMode.Preset(4))
        }

        optionViews = listOf(
            binding.tvResult1,
            binding.tvResult2,
            binding.tvResult3,
        )

        // Titles are 1-based: index 0 gets the title formatted with 1, index 2 with 3.
        optionViews.forEachIndexed { index, view ->
            view.text = getString(R.string.editor_enhance_option_title, index + 1)
        }

        // A model button pastes that model of the faces into the result.
        optionViews.forEachIndexed { index, view -> view.setOnClickListener(EnhanceModelClickListener(this, index)) }

        binding.tvUnlockPro.setOnClickListener {
            val premiumIntent = Intent(this, PremiumPlanActivity::class.java)
            premiumIntent.putExtra("source", "select_enhance_quality")
            premiumLauncher.launch(premiumIntent)
        }

        binding.btnRetry.setOnClickListener {
            viewModel.loadModels()
        }

        binding.vSnapPad.listener = this

        // Only pushes each uiState into the face controller; the trailing block is an empty
        // handler.
        FlowObserver(this, viewModel.uiState.onEach { state ->
            faceController.state = state
        }) { }
        // The slider shows the original before and the current mode's result after; loading,
        // faces and saves follow the view model.
        FlowObserver(this, viewModel.resultFlow) { path ->
            if (path != null) {
                // The original image URL is preferred as the before image, and the result path
                // stands in for it when the URL is null.
                binding.vSnapPad.setBeforeImage(viewModel.originalImageUrl ?: path)
                binding.vSnapPad.setAfterImage(path, true)
            }
        }
        // Any state other than Hidden keeps the block view up, and only Loading shows the spinner
        // with its message.
        FlowObserver(this, viewModel.uiState) { state ->
            binding.blockView.visibility = if (state is app.function.LoadingState.Hidden) View.GONE else View.VISIBLE
            if (state is app.function.LoadingState.Loading) showLoading(getString(state.messageRes)) else hideLoading()
        }
        FlowObserver(this, viewModel.faceListFlow) { faceController.faces = it.faces }
        FlowObserver(this, viewModel.savedFlow) { saved ->
            if (saved != null) {
                // The value is cleared before the popup so that a later collection of savedFlow
                // doesn't see the same save again.
                viewModel.savedFlow.value = null
                showSavedImagePopup(saved, "enhance", null)
            }
        }

        // The view model's one-shot events: processing, the tutorial, no faces, saved.
        FlowObserver(this, viewModel.uiEvents.receiveAsFlow()) { EnhanceSetupEventCollector(this, null).invoke(it, null) }
        // A failed enhance (a failed request, or an error text in the server's answer): the error popup and Retry.
        FlowObserver(this, viewModel.errorEvents.receiveAsFlow()) { event ->
            (event as? base.ErrorEvent.ApiError)?.let { hideLoading(); showErrorDialog(it.errorType, it.errorMessage) }
        }

        // Runs after all the observers above are registered.
        lifecycleScope.launch {
            viewModel.loadModels()
        }

        AnalyticsEvent("EDITOR_ENHANCE_LAUNCH").log()

        // Counts screen openings in the "snap_edit" prefs: a stored 3 becomes 4, and a missing key
        // becomes 1.
        val openCount = IxveLioApplication.instance.getSharedPreferences("snap_edit", MODE_PRIVATE)
            .getInt("OPEN_ENHANCE_IMAGE_COUNT", 0) + 1
        IxveLioApplication.instance.getSharedPreferences("snap_edit", MODE_PRIVATE).edit()
            .putInt("OPEN_ENHANCE_IMAGE_COUNT", openCount)
            .apply()

        showEnhanceAd()

        // Preload the ad that will be shown when saving
        if (RemoteConfig.isAdmobEnabled()) {
            // The flag picks the preloaded ad type: when it is false a rewarded ad is loaded for
            // ON_SAVE, otherwise an interstitial.
            if (!RemoteConfig.getEnhanceImageConfig().shouldShowInterAdsWhenSaving) {
                AdsService.loadRewardAd(AdsService.AdsPosition.ON_SAVE, null)
            } else {
                AdsService.loadInterstitialAd(null, AdsService.AdsPosition.ON_SAVE)
            }
        }
    }

    fun showTutorial() {

        // The flag is written as soon as the tutorial starts, so it counts as shown even if the
        // user leaves without finishing.
        val tutorialPrefs =
            IxveLioApplication.instance.getSharedPreferences("snap_edit", MODE_PRIVATE)
        tutorialPrefs.edit().putBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", true)
            .apply()

        AnalyticsEvent("TUTORIAL_VIEW_SELECT_MODEL_LAUNCH").log()

        // These titles use the same 1-based string as the real option buttons.
        tutorialBinding?.option1?.text = getString(R.string.editor_enhance_option_title, 1)
        tutorialBinding?.option2?.text = getString(R.string.editor_enhance_option_title, 2)
        tutorialBinding?.option3?.text = getString(R.string.editor_enhance_option_title, 3)

        tutorialBinding?.option1?.setOnClickListener { hideTutorialOverlay() }
        tutorialBinding?.option2?.setOnClickListener { hideTutorialOverlay() }
        tutorialBinding?.option3?.setOnClickListener { hideTutorialOverlay() }

        tutorialBinding?.optionsGroup?.visibility = View.VISIBLE

        tutorialBinding?.hintGroup?.visibility = View.GONE

        // Moves the finish button onto line2 at the start edge: top and bottom constraints on
        // line2, a start margin of margin_2, and a horizontal bias of 0.
        tutorialBinding?.finishButton?.apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToTop = R.id.line2
                topToTop = R.id.line2
                marginStart = resources.getDimensionPixelSize(R.dimen.margin_2)
                horizontalBias = 0.0f
            }.also {
                layoutParams = it
            }
        }

        tutorialBinding?.selectModelText?.setText(R.string.tutorial_enhance_button_select_model)
        tutorialBinding?.finishButton?.setText(R.string.common_finish)
        tutorialBinding?.finishButton?.setOnClickListener { hideTutorialOverlay() }
        // An empty listener makes the overlay clickable, so it consumes taps instead of letting
        // them reach the screen underneath.
        tutorialBinding?.overlay?.setOnClickListener { }
    }

    fun showEnhanceAd() {
        // With AdMob turned off in remote config, enhancing shows no ad at all.
        if (!RemoteConfig.isAdmobEnabled()) return
        val enhancingAdType = RemoteConfig.getEnhanceImageConfig().enhancingAdType
        // The match ignores case, so "INTER" and "inter" both show an interstitial, while a null
        // or any other type falls through to the rewarded ad.
        if (enhancingAdType?.equals("inter", ignoreCase = true) == true) {
            AdsService.showInterstitialAd(this, AdsService.AdsPosition.ENHANCING) { }
            return
        }
        AdsService.showRewardAd(
            this,
            AdsService.AdsPosition.ENHANCING,
            { },
            {
                // This callback puts up a non-cancelable, centered dialog whose actions let the
                // user watch again or cancel.
                val message = getString(R.string.popup_error_must_watch_ad)
                val dialog = ConfirmDialogFragment()
                dialog.title = ""
                dialog.message = message
                dialog.primaryAction = ErrorWatchAgainAction(this)
                dialog.secondaryAction = ErrorCancelAction(this)
                dialog.isCancelable = false
                dialog.iconResId = R.drawable.img_complete_view_rewarded_ad
                dialog.gravity = Gravity.CENTER
                dialog.onDismissCallback = null
                dialog.show(supportFragmentManager, null)
            },
            {
                // This callback falls back to an interstitial for the same ENHANCING position.
                AdsService.showInterstitialAd(this, AdsService.AdsPosition.ENHANCING) { }
            }, false
        )
    }

    override fun onProSelected() {
        // The same case-insensitive check as in showEnhanceAd, but on savingAdType, with saveImage
        // run only from the ad callbacks.
        val savingAdType = RemoteConfig.getEnhanceImageConfig().savingAdType
        if (savingAdType?.equals("inter", ignoreCase = true) == true) {
            AdsService.showInterstitialAd(this, AdsService.AdsPosition.ON_SAVE) {
                viewModel.saveImage()
            }
            return
        }
        AdsService.showRewardAd(
            this,
            AdsService.AdsPosition.ON_SAVE,
            { viewModel.saveImage() },
            {
                // Instead of saving, this callback shows a warning snack saying the ad wasn't
                // watched and logs its shown, dismiss and close events.
                val builder = SnackMessage.Builder()
                builder.type = 2
                builder.message = getString(R.string.toast_not_watch_ads)
                builder.icon = R.drawable.ic_warning
                builder.shownEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                builder.dismissEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                builder.clickEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                SnackMessage(builder).show(this, null)
            },
            {
                AdsService.showInterstitialAd(this, AdsService.AdsPosition.ON_SAVE) {
                    viewModel.saveImage()
                }
            }, false
        )
    }

    override fun onBackPressed() {
        AnalyticsEvent("EDITOR_ENHANCE_CLICK_BACK").log()
        // With unsaved changes, back asks first: the primary action finishes the screen and the
        // secondary one just closes the dialog.
        if (viewModel.hasUnsavedChanges) {
            showConfirmDialog(
                message = getString(R.string.popup_back_body),
                primaryAction = { finish() },
                secondaryAction = {})
        } else {
            super.onBackPressed()
        }
    }

    override fun onEvent(event: AnimeResultEvent) {
        // Only EnhanceFactorParams is handled, and any other event is ignored.
        when (event) {
            is EnhanceFactorParams -> {
                // Launched in the view model's scope on Dispatchers.Default, so the upscale runs
                // off the main thread and is tied to the view model's lifetime rather than the
                // activity's.
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    viewModel.processCustomUpscale(event.factor)
                }
            }
        }

    }


    override fun returnToEnhanceImage() {
        super.returnToEnhanceImage()

        // Enables every option and then disables the last one, so with three buttons only the
        // first two stay enabled.
        optionViews
            .forEach {
                it.isEnabled = true
            }
        optionViews.lastOrNull()?.isEnabled = false
        viewModel.loadModels()
    }

    override fun onLoadFailed() {
        // Passing ErrorType.API means the override below also reveals the Retry button.
        showErrorDialog(ErrorType.API, null, null)
    }

    override fun onResetZoomRequested() {
        binding.vSnapPad.resetZoom = true
        // Reset clears the zoom and returns the view model to its Reset mode.
        viewModel.selectMode(EnhanceViewModel.EnhanceMode.Reset)
    }

    override fun onPresetSelected(index: Int) {
        binding.vSnapPad.resetZoom = true
        // The index is passed straight through as the preset factor.
        viewModel.selectMode(EnhanceViewModel.EnhanceMode.Preset(index))
    }

    override fun showErrorDialog(
        errorType: ErrorType,
        customMessage: String?,
        onDismissCallback: ((Dialog) -> Unit)?
    ) {
        super.showErrorDialog(errorType, customMessage, onDismissCallback)
        // Retry appears only for network and API errors and is not hidden again here.
        if (errorType == ErrorType.NETWORK || errorType == ErrorType.API) {
            binding.btnRetry.visibility = View.VISIBLE
        }
    }

    /** "Free" in the download choice: the premium screen, as for the unlock hint. */
    override fun onFreeSelected() {
        onDownloadUnlockSelected()
    }

    fun hideTutorialOverlay() {
        tutorialBinding?.overlay?.visibility = View.GONE
        d6_2.d(this, android.R.color.transparent, true)
    }
}

/*
 * Shows the result of an anime-style render and lets the user switch between image and video
 * output, retry, save, share or leave. onCreate binds the layout, wires the buttons and places the
 * image result fragment, then collects the view model's UI state, turning each emission into
 * visibility changes, fragment swaps, dialogs and stored counters. Ads are started last. Several
 * state fields act as one-shot signals: after acting on imageSaved, videoSaved, showRefreshTooltip
 * or rateLimitSeconds, the activity writes the field back to its reset value so a later emission
 * does not repeat the dialog or counter update.
 */
package ixvelio.app.remove.screen.anime.result

import android.content.Context
import analytics.AnalyticsEvent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import app.quarovik.QuaroVikFragment as AnimeImageResultFragment
import app.quarovik.QuaroVikViewModel
import app.quarovik.VideoResultFragment as AnimeVideoResultFragment
import app.quarovik.OkAction
import app.quarovik.SaveImageSuccessDialogFragment as ResultDialogFragment
import app.quarovik.ShowAdAction
import app.quarovik.ShowWatchAdDialog
import app.quarovik.UnitAction
import app.remove.base.BaseActivity
import app.background.removal.RemoteConfig
import androidx.lifecycle.lifecycleScope; import kotlinx.coroutines.launch
import databinding.ActivityAnimeResultBinding
import app.util.PrefsUtil
import app.remove.dialog.ActionClickListener
import app.remove.dialog.ActionClickListener2
import app.remove.dialog.ConfirmDialogFragment
import app.remove.dialog.DialogClickListener
import app.remove.dialog.DialogClickListener2
import app.remove.dialog.ResultClickListener
import app.remove.dialog.SheetClickListener
import app.remove.dialog.TooltipPopup
import app.ui.editor.ClickDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import analytics.logEvent
import app.quality.RenderType
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.AdsService
import org.koin.androidx.viewmodel.ext.android.getViewModel
import events.AnimeResultEvent as UiEvent

class QuaroVikActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_STATE = 0
    }

    /**
     * Resolved through Koin on first access, which is the subtitle lookup in onCreate.
     */
    override val viewModel: QuaroVikViewModel by lazy {
        getViewModel<QuaroVikViewModel>()
    }
    private lateinit var binding: ActivityAnimeResultBinding

    /**
     * Only Retry and Save are matched; any other event falls through the when and is ignored.
     */
    override fun onEvent(event: UiEvent) {
        when {
            event == QuaroVikViewModel.QuaroVikEvent.Retry -> {
                viewModel.retry()
            }
            event == QuaroVikViewModel.QuaroVikEvent.Save -> {
                viewModel.save()
            }
        }
    }

    /**
     * Does nothing unless remote config enables AdMob. Missing interstitials for ANIME and ON_SAVE
     * are requested first; BEST_LOOK renders then get a rewarded ad, and every other render type
     * gets the ANIME interstitial with an empty completion callback.
     */
    fun showAds() {
        if (RemoteConfig.isAdmobEnabled()) {
            if (AdsService.animeInterstitial == null) {
                AdsService.loadInterstitialAd(null, AdsService.AdsPosition.ANIME)
            }
            if (AdsService.saveInterstitial == null) {
                AdsService.loadInterstitialAd(null, AdsService.AdsPosition.ON_SAVE)
            }
            if (viewModel.animeRepository.request.renderType == RenderType.BEST_LOOK) {
                AdsService.showRewardAdFor(AdsService.INSTANCE,
                    this@QuaroVikActivity,
                    AdsService.AdsPosition.ANIME,
                    UnitAction(),
                    ShowWatchAdDialog(this@QuaroVikActivity),
                    ShowAdAction(this@QuaroVikActivity)
                )
            } else {
                AdsService.showInterstitialAd(
                    this@QuaroVikActivity,
                    AdsService.AdsPosition.ANIME,
                    {}
                )
            }

        }
    }

    /**
     * The tag check keeps repeated state emissions from replacing an image fragment that is
     * already shown. Plain commit() throws once state is saved, which is why the collector checks
     * isStateSaved before calling this.
     */
    private fun showImageResultFragment() {
        if (supportFragmentManager.findFragmentByTag("AnimeImageResultFragment") != null) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.media_container, AnimeImageResultFragment(), "AnimeImageResultFragment")
            .commit()
    }

    override fun onBackPressed() {
        // Asks before leaving only when an image was produced but has no gallery URI and no video
        // was saved to the gallery; otherwise it finishes at once. The analytics event is logged
        // in both branches.
        val mediaResult = viewModel.uiState.value.selected
        if (mediaResult != null &&
            mediaResult.animeImagePath.isNotEmpty() &&
            mediaResult.animeImageGalleryUri == null &&
            mediaResult.videoGalleryPath.isEmpty()
        ) {
            val body = getString(R.string.popup_back_body)
            showConfirmDialog(
                title = null,
                message = body,
                primaryAction = { finish() },
                secondaryAction = {}
            )
        } else {
            finish()
        }
        logEvent("ANIME_EDITOR_CLICK_BACK")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before any listener below touches its
        // views.
        binding = ActivityAnimeResultBinding.inflate(layoutInflater)

        setContentView(binding.getRoot())

        binding.subtitle.setText(viewModel.animeRepository.request.effect?.name ?: "")
        binding.refresh.setOnClickListener(SheetClickListener(this, 2))
        binding.imgBack.setOnClickListener { onBackPressed() }
        // Read once here, so later changes to resultsVisible do not affect this layout.
        binding.layoutResultModels.visibility = if (viewModel.resultsVisible.value) View.VISIBLE else View.GONE
        binding.imageOnly.setOnClickListener { viewModel.switchMode(1) }
        binding.videoEffect.setOnClickListener(ActionClickListener2(this, 1))
        (binding.layoutQuaroVikShare.b as LinearLayout).setOnClickListener(DialogClickListener2(this, 1))
        (binding.layoutQuaroVikShare.e as LinearLayout).setOnClickListener(ClickDispatcher(this, 3))
        (binding.layoutQuaroVikShare.c as LinearLayout).setOnClickListener(ActionClickListener(this, 2))
        (binding.layoutQuaroVikShare.d as LinearLayout).setOnClickListener(DialogClickListener(this, 2))
        (binding.layoutQuaroVikShare.f as LinearLayout).setOnClickListener(
            { viewModel.saveVideo() }
        )
        // The image result is placed before collection starts, so the container is filled even
        // before the first state arrives.
        showImageResultFragment()
        binding.btnRetry.setOnClickListener(ResultClickListener(this, 2))

        lifecycleScope.launch {
            viewModel.uiState.collectLatest { state ->

                val showResultInfo = state.resultInfo != null
                val showRetry = state.showRetry

                // The blocking overlay stays visible while a loading message or the retry button
                // is shown, and is hidden only when neither applies.
                binding.blockView.visibility =
                    if (!showResultInfo && !showRetry) View.GONE else View.VISIBLE
                binding.btnRetry.visibility = if (showRetry) View.VISIBLE else View.GONE

                val resultInfo = state.resultInfo
                if (resultInfo != null) {
                    showLoading(getString(resultInfo.messageRes))
                } else {
                    hideLoading()
                }
                
                if (state.imageSaved) {
                    val title = getString(R.string.popup_saved_image_title)
                    ResultDialogFragment.show(supportFragmentManager, title)
                    viewModel.uiState.update { it.copy(imageSaved = false) }
                }
                // A saved video bumps the shared saved-image count unless isSampleImage is set,
                // and always bumps the anime counter in the snap_edit preferences.
                if (state.videoSaved) {
                    if (!isSampleImage) {
                        PrefsUtil.setSavedImageCount(PrefsUtil.getSavedImageCount() + 1)
                    }
                    // Read-then-write with a default of 0: no stored value gives 1, and a stored 4
                    // becomes 5.
                    val savedAnimeImageCount = IxveLioApplication.instance
                        .getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                        .getInt("SAVED_ANIME_IMAGE_COUNT", 0) + 1
                    IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
                        .putInt("SAVED_ANIME_IMAGE_COUNT", savedAnimeImageCount).apply()
                    val title = getString(R.string.popup_saved_video_title)
                    ResultDialogFragment.show(supportFragmentManager, title)
                    viewModel.uiState.update { it.copy(videoSaved = false) }
                }
                
                // Mode 1 shows the image result, any other mode the video result
                val uiMode = state.mode
                val isImageMode = uiMode == 1
                when {
                    // Posted: a video view committed a moment ago may still be pending, and the image must
                    // replace it once it is in (a video that fails at once comes back here before that).
                    isImageMode -> binding.root.post { if (!supportFragmentManager.isStateSaved) showImageResultFragment() }
                    // Adds the video fragment only when none is tagged yet.
                    // commitAllowingStateLoss lets the swap proceed even after state has been
                    // saved.
                    supportFragmentManager.findFragmentByTag("AnimeVideoResultFragment") == null -> {
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.media_container, AnimeVideoResultFragment(), "AnimeVideoResultFragment")
                            .commitAllowingStateLoss()
                    }
                }
                
                // Each button is enabled only when it switches away from the current mode: in
                // video mode only imageOnly is enabled, and in image mode only videoEffect.
                val isVideoMode = !isImageMode
                binding.imageOnly.setEnabled(isVideoMode)
                binding.videoEffect.setEnabled(!isVideoMode)

                if (state.showRefreshTooltip) {
                    TooltipPopup.show(
                        binding.anchor,
                        TooltipPopup.TooltipType.ANIME_REFRESH,
                        80,
                        {}
                    )
                    // The shown flag is stored under IS_ANIME_REFRESH_TOOLTIP_SHOWED in the same
                    // snap_edit preferences.
                    IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
                        .putBoolean("IS_ANIME_REFRESH_TOOLTIP_SHOWED", true).apply()
                    viewModel.uiState.update { it.copy(showRefreshTooltip = false) }
                }
                
                // onFinishRequested runs before finish(). The rest of this block still runs for
                // the same state.
                if (state.shouldFinish) {
                    onFinishRequested()
                    finish()
                }

                val rateLimitSeconds = state.rateLimitSeconds
                if (rateLimitSeconds != null) {
                    // For 125 seconds this gives 2 and 5, formatted as "2m5s". Seconds are not
                    // zero-padded.
                    val minutes = rateLimitSeconds / 60
                    val seconds = rateLimitSeconds % 60
                    val formattedTime = "${minutes}m${seconds}s"
                    val rateLimitMessage = getString(R.string.popup_error_rate_limit_body, formattedTime)
                    val spannableString = SpannedString(SpannableStringBuilder(rateLimitMessage).apply {
                        // The bold span is placed on the first occurrence of the formatted time,
                        // so the string resource must contain that text for the indices to be
                        // valid.
                        val startIndex = rateLimitMessage.indexOf(formattedTime)
                        val endIndex = startIndex + formattedTime.length
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    })
                    val title = getString(R.string.popup_error_rate_limit_title)
                    val dialog = ConfirmDialogFragment()
                    dialog.title = title
                    dialog.message = spannableString
                    dialog.primaryAction = OkAction(this@QuaroVikActivity)
                    dialog.secondaryAction = null
                    // The dialog cannot be cancelled, so it only closes through the OK action.
                    dialog.isCancelable = false
                    dialog.iconResId = R.drawable.ic_server_outage
                    dialog.gravity = 17
                    dialog.onDismissCallback = null
                    dialog.show(supportFragmentManager, null)
                    // Clearing the value keeps the dialog from reopening when the next state is
                    // emitted.
                    viewModel.uiState.update { it.copy(rateLimitSeconds = null) }
                }
            }
        }
        // Runs after the collector is launched, so it does not wait for any state emission.
        showAds()
        AnalyticsEvent("ANIME_EDITOR_LAUNCH").log()
    }
}

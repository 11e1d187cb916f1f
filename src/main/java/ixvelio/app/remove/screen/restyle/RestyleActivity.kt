package ixvelio.app.remove.screen.restyle

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsEvent
import app.background.removal.RemoteConfig
import app.remove.base.BaseActivity
import app.remove.dialog.DispatchClickListener
import app.remove.dialog.DownloadSelectionDialogFragment
import app.restyle.ObserveUiStateJob
import app.restyle.RestyleViewModel
import app.ui.listeners.MultiActionClickListener
import databinding.ActivityRestyleBinding
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Restyle screen: the picked photo with a list of styles; a style restyles the photo (behind a
 * RESTYLING interstitial), holding compare shows the original, Save (behind the free limit and
 * the download choice) saves the result.
 */
class RestyleActivity : BaseActivity(), DownloadSelectionDialogFragment.SelectionListener {

    override val viewModel: RestyleViewModel by viewModel()

    lateinit var binding: ActivityRestyleBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestyleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imgBack.setOnClickListener(DispatchClickListener(this, 4))
        binding.titleText.setOnClickListener(MultiActionClickListener(this, 6))
        // Holding compare shows the original; releasing shows the result again.
        binding.btnCompare.setOnTouchListener { _, event ->
            val state = viewModel.uiState.value
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> showPath(state.originalPath)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> showPath(state.resultPath)
            }
            true
        }
        lifecycleScope.launch { ObserveUiStateJob(this@RestyleActivity).invokeSuspend() }
        if (RemoteConfig.isAdmobEnabled() && AdsService.restyleInterstitial == null) {
            AdsService.loadInterstitialAd(null, AdsService.AdsPosition.RESTYLING)
        }
        AnalyticsEvent("EDITOR_RESTYLE_LAUNCH").log()
    }

    private fun showPath(path: String) {
        if (path.isEmpty()) return
        coil.Coil.imageLoader(this).enqueue(
            coil.request.ImageRequest.Builder(this).data(java.io.File(path)).target(binding.vSnapPad).build(),
        )
    }

    /** Past the free limit with a reward ad ready: the ad unlocks this save. */
    fun showRewardPrompt() {
        showConfirmDialog(
            message = getString(ixvelio.app.remove.R.string.popup_error_must_watch_ad),
            primaryAction = {
                AdsService.showRewardAd(this, AdsService.AdsPosition.MAX_FREE_REWARD_ADS, { viewModel.saveImage() }, {}, {}, false)
            },
            secondaryAction = {},
        )
    }

    /** Shows the ON_SAVE interstitial to a free user when ads are on. */
    fun maybeShowRewardAd() {
        if (canShowAds()) AdsService.showInterstitialAd(this, AdsService.AdsPosition.ON_SAVE) {}
    }

    /** The free-limit check for the Java save listener (MultiActionClickListener kind 6), which can't suspend. */
    fun isFreeLimitReachedBlocking(): Boolean = kotlinx.coroutines.runBlocking { isFreeLimitReached() }

    override fun onProSelected() {
        viewModel.skipDownloadDialog = true
        viewModel.saveImage()
    }

    override fun onFreeSelected() {
        startActivity(Intent(this, PremiumPlanActivity::class.java).putExtra("source", "select_restyle_download_popup"))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

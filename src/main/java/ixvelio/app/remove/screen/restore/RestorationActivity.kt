/*
 * Runs the photo restoration screen. onCreate wires the back button, the mode tabs and the share
 * row, adds the before/after RestorationFragment, and then collects the view model's UI model so
 * that every emission is redrawn by updateUi. updateUi handles the block view, the loading text
 * and the save dialogs, and it swaps media_container between the restoration and video fragments
 * using displayMode, where 1 means image and any other value means video. The isImageSaved and
 * isVideoSaved flags are written back as false after they are handled, so each save shows its
 * dialog once. A share requested before a result exists is finished by a later emission.
 */
package ixvelio.app.remove.screen.restore

import analytics.logEvent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import base.AnimeResultEvent
import app.background.removal.RemoteConfig
import coroutine.launchOnLifecycle
import binding.ActivityRestorationBinding
import app.util.PrefsUtil
import app.quarovik.SaveImageSuccessDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.updateAndGet
import org.koin.androidx.viewmodel.ext.android.viewModel
import restoration.InterstitialClosedCallback
import ixvelio.app.restore.RestorationFragment
import ixvelio.app.restore.RestorationUiModel
import ixvelio.app.restore.RestorationViewModel
import restoration.RewardClosedCallback
import restoration.RewardEarnedCallback
import restoration.RewardFailedCallback
import ixvelio.app.restore.VideoResultFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.removebg.BackgroundRemoverActivity
import app.remove.base.BaseActivity
import util.isTrue

class RestorationActivity : BaseActivity() {
    lateinit var binding: ActivityRestorationBinding
    override val viewModel: RestorationViewModel by viewModel()

    /**
     * Only Save and Retry lead to any work, and every other event falls through the when statement
     * unhandled.
     */
    override fun onEvent(event: AnimeResultEvent) {
        when (event) {
            RestorationViewModel.Action.Save -> viewModel.saveImage()
            RestorationViewModel.Action.Retry -> viewModel.retry()
        }
    }

    fun showRestorationFragment() {
        // The tag check stops a second RestorationFragment from being stacked when this runs again
        // from onCreate or from each image-mode emission in updateUi.
        if (supportFragmentManager.findFragmentByTag("RestorationFragment") != null) return
        supportFragmentManager.commit {
            add(
                R.id.media_container,
                RestorationFragment(),
                "RestorationFragment"
            )
        }
    }

    override fun onBackPressed() {
        // Confirm leaving when an image is set but there is no result yet
        val showDialog = viewModel.uiModel.value.result == null &&
                !viewModel.uiModel.value.imagePath.isNullOrEmpty()
        if (showDialog) {
            showConfirmDialog(
                message = getString(R.string.popup_back_body),
                primaryAction = { finish() },
                secondaryAction = {}
            )
        } else {
            finish()
        }
        // The event is logged on every back press, including when the dialog is later cancelled.
        logEvent("RESTORATION_CLICK_BACK")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestorationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imgBack.setOnClickListener { onBackPressed() }
        binding.imageOnly.setOnClickListener {
            // updateUi treats 1 as image mode and any other value as video mode, so 2 selects the
            // video view.
            viewModel.switchMode(1)
        }
        binding.videoEffect.setOnClickListener {
            viewModel.switchMode(2)
        }
        binding.layoutQuaroVikShare.run {
            (b as LinearLayout).setOnClickListener {
                viewModel.saveVideo()
            }
            (e as LinearLayout).setOnClickListener {
                viewModel.saveImage()
            }
            (c as LinearLayout).setOnClickListener {
                openGalleryOrCameraForImportImage(viewModel.restoreCommand.modelId)
            }
            (d as LinearLayout).setOnClickListener {
                share()
            }
            (f as LinearLayout).setOnClickListener {
                // Without a result the tap does nothing.
                val uri = viewModel.uiModel.value.result ?: return@setOnClickListener
                BackgroundRemoverActivity.start(
                    this@RestorationActivity,
                    uri,
                    viewModel.restoreCommand.getSource(),
                    viewModel.restoreCommand.isMultiRemoval,
                    isFromGallery = false,
                    isFromImageProcessing = false,
                    sessionId = viewModel.restoreCommand.sessionId
                )
                // The result is non-null at this point, so onBackPressed skips the dialog and
                // finishes the activity behind the remover screen.
                onBackPressed()
            }
        }
        showRestorationFragment()
        binding.btnRetry.setOnClickListener {
            viewModel.retry()
        }
        // Each UI model emission reaches updateUi, including the ones caused by updateUi itself
        // when it resets the saved flags.
        launchOnLifecycle(this) {
            viewModel.uiModel.collectLatest { uiModel ->
                updateUi(uiModel)
            }
        }
        // The reward ad takes precedence, and the interstitial is considered only when restoration
        // reward ads are not configured; with AdMob disabled, neither ad is shown.
        if (RemoteConfig.isAdmobEnabled()) {
            if (RemoteConfig.getRestorationConfig().shouldShowRewardAdsWhenRestoringImage) {
                AdsService.showRewardAdFor(AdsService.INSTANCE,
                    this,
                    AdsService.AdsPosition.RESTORATION,
                    RewardEarnedCallback,
                    RewardClosedCallback,
                    RewardFailedCallback
                )
            } else if (RemoteConfig.getInterstitialAdsConfig()?.showAdsRestorationEnabled.isTrue()) {
                AdsService.showInterstitialAd(
                    this,
                    AdsService.AdsPosition.RESTORATION,
                    InterstitialClosedCallback
                )
            }
        }
        logEvent("RESTORATION_LAUNCH")
    }

    /** "New image" in the share row: the picker for another photo to restore. */
    fun openGalleryOrCameraForImportImage(modelId: String?) {
        imagePickerLauncher.launch(ixvelio.app.remove.screen.picker.ImagePickerActivity.newIntent(this, "restoration"))
    }

    /** Shares the restored image (once saved to the gallery). */
    fun share() {
        // With no result yet, this sets shareWhenSaved and starts a save, then returns without
        // sharing. updateUi calls share again once an emission carries a result.
        val uri = viewModel.uiModel.value.result ?: return run { shareWhenSaved = true; viewModel.saveImage() }
        val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("image/*")
            .putExtra(android.content.Intent.EXTRA_STREAM, uri)
        // The chooser is given a null title, and the image goes in EXTRA_STREAM as the result URI.
        startActivity(android.content.Intent.createChooser(send, null))
    }

    /**
     * The video view this screen added. Commits run later, so the tag alone lets a second emission
     * in video mode add a second one before the first is in.
     */
    private var videoFragment: androidx.fragment.app.Fragment? = null

    /** Share was tapped before the image was in the gallery: it shares once the save is done. */
    private var shareWhenSaved = false

    companion object {
        const val DEFAULT_STATE = 0
    }

    private fun updateUi(uiModel: RestorationUiModel) {
        // The block view covers the screen while loading or when there is not enough money, but
        // the retry button appears only in the second case.
        val showBlockView = uiModel.loadingState != null || uiModel.notEnoughMoney
        binding.blockView.isVisible = showBlockView
        binding.btnRetry.isVisible = uiModel.notEnoughMoney
        if (uiModel.loadingState != null) {
            // A messageRes of 0 means there is no text resource, so the loading view gets an empty
            // string instead of calling getString(0).
            val text = if (uiModel.loadingState.messageRes == 0) "" else getString(uiModel.loadingState.messageRes)
            showLoading(text)
        } else {
            hideLoading()
        }
        if (uiModel.isImageSaved) {
            SaveImageSuccessDialogFragment.show(
                supportFragmentManager,
                getString(R.string.popup_saved_image_title)
            )
            // Writing false back emits a new model, and that emission passes through here again
            // without reopening the dialog.
            viewModel.uiModel.updateAndGet { it.copy(isImageSaved = false) }
        }
        if (shareWhenSaved && uiModel.result != null) {
            // The flag is cleared first so that this share, which now has a result, sends directly
            // and is not requested again.
            shareWhenSaved = false
            share()
        }
        if (uiModel.isVideoSaved) {
            // The general saved count rises only for non-sample images, while the restoration
            // count below rises on every video save.
            if (!isSampleImage) {
                PrefsUtil.setSavedImageCount(PrefsUtil.getSavedImageCount() + 1)
            }
            // This reads, adds one and writes back: a stored 4 becomes 5, and a missing key counts
            // from 0, so the first save stores 1.
            val savedImageCount = IxveLioApplication.instance.getSharedPreferences(
                "snap_edit",
                MODE_PRIVATE
            ).getInt("SAVED_RESTORATION_IMAGE_COUNT", 0) + 1
            IxveLioApplication.instance.getSharedPreferences("snap_edit", MODE_PRIVATE)
                .edit().putInt(
                    "SAVED_RESTORATION_IMAGE_COUNT",
                    savedImageCount
                ).apply()
            SaveImageSuccessDialogFragment.show(
                supportFragmentManager,
                getString(R.string.popup_saved_video_title)
            )
            viewModel.uiModel.updateAndGet { it.copy(isVideoSaved = false) }
        }
        if (uiModel.displayMode == 1) {
            // Back from the video: the video view (added over the before/after) goes.
            (videoFragment ?: supportFragmentManager.findFragmentByTag("RestorationVideoResultFragment"))
                ?.let { video -> supportFragmentManager.commit { remove(video) } }
            // Clearing the field lets the next video-mode emission add a new VideoResultFragment.
            videoFragment = null
            showRestorationFragment()
        } else {
            val tag = "RestorationVideoResultFragment"
            // The tag finds a fragment that is already committed, and videoFragment covers one
            // whose add is still pending.
            if (supportFragmentManager.findFragmentByTag(tag) == null && videoFragment == null) {
                supportFragmentManager.commit {
                    add(
                        R.id.media_container,
                        VideoResultFragment().also { videoFragment = it },
                        tag
                    )
                }
            }
        }
        // The mode tabs: the tab of the mode shown is the disabled one.
        val isImageMode = uiModel.displayMode == 1
        binding.imageOnly.isEnabled = !isImageMode
        binding.videoEffect.isEnabled = isImageMode
    }
}

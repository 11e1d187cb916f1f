/*
 * Collects two view-model flows while the activity is at least STARTED and turns them into UI.
 * Interstitial requests show an ad and then launch the hide emission. Each UI state updates the
 * preview image, compare button, style list, loading overlay and save handling. The preview's tag
 * records which path is loaded, so unchanged paths are not reloaded. A non-null saveResult is
 * counted, announced and then cleared through compareAndSet so it is handled once.
 */
package app.restyle

import android.content.Context
import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import coil.Coil
import app.util.PrefsUtil
import coil.request.ImageRequest
import com.airbnb.epoxy.EpoxyRecyclerView
import com.otaliastudios.zoom.ZoomImageView
import java.io.File
import kotlinx.coroutines.launch
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.restyle.RestyleActivity

internal class ObserveUiStateJob(private val activity: RestyleActivity) {
    suspend fun invokeSuspend() {
        // repeatOnLifecycle runs this block each time the activity reaches STARTED and cancels it
        // when the activity drops below STARTED, so both collectors below restart with it.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                activity.viewModel.interstitialRequests.collect { show ->
                    val activity = activity
                    // Only true values act and false is ignored; the hide is launched in
                    // viewModelScope right after the show call, without waiting for the ad to
                    // close.
                    if (show) {
                        AdsService.showInterstitialAd(activity, AdsService.AdsPosition.RESTYLING, RestyleAdsCallback)
                        activity.viewModel.viewModelScope.launch {
                            InterstitialAdsHider(activity.viewModel).invokeSuspend()
                        }
                    }
                }
            }
            launch {
                activity.viewModel.uiState.collect { state ->
                    val binding = activity.binding
                    val originalPath = state.originalPath
                    val resultPath = state.resultPath
                    val pad = binding.vSnapPad as ZoomImageView

                    // Resets the zoom engine, then loads the file into the pad with a copy of the
                    // shared Coil loader that has crossfade turned off.
                    fun loadPad(path: String) {
                        pad.engine.clear()
                        val file = File(path)
                        val builder = Coil.imageLoader(activity).newBuilder()
                        builder.crossfade(false)
                        val imageLoader = builder.build()
                        val request = ImageRequest.Builder(pad.context)
                            .data(file)
                            .target(pad)
                            .build()
                        imageLoader.enqueue(request)
                    }

                    // Example: original "a.jpg" with an empty result loads a.jpg and tags it. A
                    // later state with result "b.jpg" takes the else branch and loads b.jpg.
                    // Re-emitting the same paths loads nothing, and if both paths are empty the
                    // pad is left as it is.
                    if (originalPath.isNotEmpty() && resultPath.isEmpty()) {
                        if (pad.tag != originalPath) {
                            loadPad(originalPath)
                            pad.tag = originalPath
                        }
                    } else if (resultPath.isNotEmpty() && pad.tag != resultPath) {
                        loadPad(resultPath)
                        pad.tag = resultPath
                    }

                    // The title is enabled and the compare button shown only once a result path
                    // exists.
                    binding.titleText.isEnabled = resultPath.isNotEmpty()
                    val compareButton: View = binding.btnCompare as ImageButton
                    compareButton.visibility = if (resultPath.isNotEmpty()) View.VISIBLE else View.GONE

                    val styles = state.styles
                    // An empty style list leaves the existing Epoxy models in place rather than
                    // clearing them.
                    if (styles.isNotEmpty()) {
                        (binding.listView as EpoxyRecyclerView).withModels(
                            StyleController(state.selectedStyle, styles, activity)
                        )
                    }

                    if (state.isLoading) {
                        val loadingDialog = activity.supportFragmentManager.findFragmentByTag("LoadingDialogFragment")
                        // Repeated loading states don't open a second dialog while one is added; a
                        // null message resource gives an empty message.
                        if (loadingDialog?.isAdded != true) {
                            binding.blockView.visibility = View.VISIBLE
                            val loadingMessage = state.loadingMessageResId?.let { activity.getString(it) } ?: ""
                            activity.showLoading(loadingMessage)
                        }
                    } else {
                        binding.blockView.visibility = View.GONE
                        activity.hideLoading()
                    }

                    val saveResult = state.saveResult
                    if (saveResult != null) {
                        // Sample images skip the saved-image count and reward-ad check, while the
                        // restyle counter below is incremented for every save.
                        if (!activity.isSampleImage) {
                            PrefsUtil.setSavedImageCount(PrefsUtil.getSavedImageCount() + 1)
                            activity.maybeShowRewardAd()
                        }
                        val sharedPreferences = IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                        val prefs = IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                        // Both handles read the same snap_edit file; the count defaults to 0, so
                        // the first save stores 1.
                        val newCount = sharedPreferences.getInt("SAVED_RESTYLE_IMAGE_COUNT", 0) + 1
                        prefs.edit().putInt("SAVED_RESTYLE_IMAGE_COUNT", newCount).apply()
                        activity.showSavedImagePopup(saveResult, null, null)
                        // Mark the save result as consumed so it is handled only once
                        val mutableUiState = activity.viewModel.mutableUiState
                        // compareAndSet fails if another update replaced the state in between; the
                        // loop then rereads the value and clears saveResult again.
                        while (true) {
                            val value = mutableUiState.value
                            val consumed = value.copy(saveResult = null)
                            if (mutableUiState.compareAndSet(value, consumed)) break
                        }
                    }
                }
            }
        }
    }
}

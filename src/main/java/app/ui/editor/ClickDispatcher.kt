/*
 * Handles a click by branching on the integer type fixed at construction and casting target to the
 * class that branch expects, so a mismatched pair throws ClassCastException only when clicked.
 * Branches dismiss views, process a rating dialog's stars, advance a result view model, trigger a
 * tutorial spotlight, open a photo picker or switch a restoration image. One branch runs the save
 * flow, which mixes interstitial ads, a first-click analytics event and a quality-tier dialog.
 */
package app.ui.editor

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import app.background.removal.RemoteConfig
import analytics.logEvent
import editor.callbacks.SavedImagePopupLambda
import editor.callbacks.SelectTierDialogLambda
import editor.callbacks.ShowSaveAdsLambda
import analytics.AnalyticsEvent
import app.remove.dialog.ImageQualityDialog
import app.remove.dialog.RatingDialog
import premium.isPremiumUser
import com.google.android.gms.common.api.internal.a_2
import androidx.core.os.bundleOf
import kotlinx.coroutines.runBlocking
import ixvelio.app.remove.BuildConfig
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.customview.BottomSheetToolsView
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController
import ixvelio.app.remove.screen.restore.RestorationActivity

class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val type = this.type
        val target = this.target

        when (type) {
            0 -> (target as BottomSheetToolsView).hide()
            1 -> {
                val dialog = target as RatingDialog
                val selectedStars = dialog.starRating

                // Star count picks the outcome: 0 or less only shows a toast and leaves the dialog
                // open, exactly 5 is a like, and anything else is a dislike. For example, 3 stars
                // logs the dislike event, runs the exit callback and records the rating, then
                // passes the context and a subject carrying the version name to a_2.j before
                // dismissing.
                when {
                    selectedStars <= 0 -> {
                        Toast.makeText(dialog.requireActivity(), R.string.popup_rating_toast_no_rating, Toast.LENGTH_LONG).show()
                    }
                    selectedStars != 5 -> {
                        logEvent("POPUP_RATE_APP_CLICK_DISLIKE")
                        val callback = dialog.exitCallback
                        callback?.invoke()
                        // Both rated outcomes set submitted_rating in the snap_edit preferences,
                        // but a zero rating does not.
                        IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
                            .putBoolean("submitted_rating", true).apply()
                        val context: Context = dialog.requireContext()
                        val subject = dialog.getString(R.string.rating_email_subject, BuildConfig.VERSION_NAME)
                        a_2.j(context, subject)
                        dialog.dismiss()
                    }
                    else -> {
                        logEvent("POPUP_RATE_APP_CLICK_LIKE")
                        try {
                            // Opens the store listing through the market URI first and falls back
                            // to the web listing when no app handles that intent.
                            dialog.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ixvelio.app.remove")))
                        } catch (e: ActivityNotFoundException) {
                            dialog.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ixvelio.app.remove")))
                        }
                        IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
                            .putBoolean("submitted_rating", true).apply()
                        val callback = dialog.exitCallback
                        callback?.invoke()
                        dialog.dismiss()
                    }
                }
            }
            2 -> (target as PopupWindow).dismiss()
            3 -> (target as QuaroVikActivity).viewModel.updateState(4)
            4 -> {
                val activity = target as RemoveObjectActivity
                // With ads allowed and no save interstitial cached, this asks the activity to
                // request one, while the ON_SAVE load below runs on every click.
                if (activity.canShowAds() && AdsService.saveInterstitial == null) {
                    if (AdsService.saveInterstitial != null) {
                        activity.showInterstitialAd()
                        return
                    }
                    activity.requestInterstitialAd()
                }
                val position = AdsService.AdsPosition.ON_SAVE
                AdsService.loadInterstitialAd(null, position)

                // 只在第一次点击保存时上报
                val viewModel = activity.viewModel
                val hasClickedSave = viewModel.hasClickedSave
                // hasClickedSave on the view model limits FIRST_TIME_CLICK_SAVE to one send per
                // view model.
                if (!hasClickedSave) {
                    if (!hasClickedSave) {
                        AnalyticsEvent("FIRST_TIME_CLICK_SAVE", viewModel.sessionId).send()
                    }
                    viewModel.hasClickedSave = true
                }

                // runBlocking waits for the suspend premium check on the click thread before a
                // path is chosen.
                if (runBlocking { isPremiumUser() }) {
                    val saveViewModel = activity.viewModel
                    // Premium users skip the tier dialog and the interstitial: with more than one
                    // quality the last listed one is applied, otherwise the image is saved
                    // directly.
                    if (saveViewModel.imageQualities.size > 1) {
                        saveViewModel.applyQuality(saveViewModel.imageQualities.last(), false)
                    } else {
                        saveViewModel.saveImage()
                    }
                } else {
                    // Free users get the tier dialog only when there is more than one quality and
                    // the pro or high tier is enabled in remote config. Otherwise control falls
                    // through to the ON_SAVE interstitial, whose callback runs
                    // ProceedAfterSaveLambda.
                    if (activity.viewModel.imageQualities.size > 1) {
                        if (RemoteConfig.getAvailableTiersConfig().pro == true || RemoteConfig.getAvailableTiersConfig().high == true) {
                            val event = AnalyticsEvent("POPUP_SELECT_TIER_LAUNCH", activity.getSessionId(), activity.viewModel.imageId)
                            event.putParams(bundleOf("service_mode" to "remove_object"))
                            event.send()

                            val imageQualities = activity.viewModel.imageQualities
                            val sessionId = activity.getSessionId()
                            val bundle = Bundle()
                            // Qualities are passed by name, so the dialog receives strings rather
                            // than the quality objects.
                            bundle.putStringArray("ARG_IMAGE_QUALITIES", imageQualities.map { it.name }.toTypedArray())
                            bundle.putSerializable("ARG_SESSION_ID", sessionId)
                            val qualityDialog = ImageQualityDialog()
                            qualityDialog.arguments = bundle
                            qualityDialog.onDialogReady = { SelectTierDialogLambda(activity).invoke(it) }
                            qualityDialog.onStandardTierSelected = { SavedImagePopupLambda(activity).invoke() }
                            qualityDialog.onHighTierSelected = { ShowSaveAdsLambda(activity).invoke() }
                            qualityDialog.show(activity.supportFragmentManager, "DownloadImageSelectionFragment")
                            // Returning here keeps the interstitial below from also showing on
                            // this click.
                            return
                        }
                    }
                    AdsService.showInterstitialAd(activity, position) { editor.callbacks.ProceedAfterSaveLambda(activity).invoke() }
                }
            }
            5 -> {
                val activity = target as EnhanceImageActivity
                // binding is force-unwrapped, so the activity's binding must be set when the
                // spotlight is clicked.
                activity.binding!!.btnSelectModel.performClick()
                AnalyticsEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT").send()
                activity.hideTutorialOverlay()
            }
            // This is a no-op when callbacks is null.
            6 -> (target as BackgroundSelectionController).callbacks?.onPhotoPickerClick()
            else -> {
                // Any type not matched above, including negatives and values over 6, lands here.
                val activity = target as RestorationActivity
                activity.viewModel.switchImage(1)
                AnalyticsEvent("RESTORATION_SWITCH_IMAGE").send()
            }
        }
    }
}

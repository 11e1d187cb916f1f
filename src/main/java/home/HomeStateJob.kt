/*
 * Collects the home view model's content state while the activity is started and opens the
 * matching tutorial, announcement dialog or rating dialog. The last state opened is kept in a
 * field that lives across restarts of the collection, so only a change of state opens something.
 * Each dialog gets its callbacks before show is called, so a fast close still reaches them.
 */
package home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.home.EnhanceImageLaunchAction
import app.home.HomeViewModel
import app.home.HomeViewModel.HomeContentState
import app.home.ResetToolsAction
import app.home.SelectEnhanceAction
import app.remove.dialog.EnhanceAnnouncementDialog
import app.remove.dialog.RatingDialog
import ixvelio.app.remove.screen.home.HomeActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shows the home content the view model picks, one at a time, while the screen is started: the
 * add-photo tutorial, the enhance and anime announcements, or the feedback (rating) request.
 */
class HomeStateJob(private val activity: HomeActivity) {
    /**
     * Starts at None, so a first None from the flow opens nothing.
     */
    private var shown: HomeContentState = HomeContentState.None

    fun start(): Job = activity.lifecycleScope.launch {
        // Collection stops when the screen drops below STARTED and begins again on return, which
        // is when a state can arrive a second time.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (activity.viewModel as HomeViewModel).contentState.collect { state ->
                // A state re-delivered on restart is not shown twice.
                if (state != shown) {
                    shown = state
                    show(state)
                }
            }
        }
    }

    private fun show(state: HomeContentState) {
        val fragmentManager = activity.supportFragmentManager
        when (state) {
            HomeContentState.TutorialState -> activity.showTutorial()
            HomeContentState.EnhanceAnnouncementState -> {
                val dialog = EnhanceAnnouncementDialog()
                dialog.onCloseCallback = EnhanceImageLaunchAction(activity)
                dialog.onCancelCallback = SelectEnhanceAction(activity)
                dialog.show(fragmentManager, "EnhanceAnnouncementDialog")
            }
            HomeContentState.AnimeAnnouncementState -> activity.showAnimePopUp()
            HomeContentState.FeedbackState -> {
                // Both later and exit reset the tools, each through its own action instance.
                val dialog = RatingDialog.Companion.newInstance(false)
                dialog.laterCallback = ResetToolsAction(activity)
                dialog.exitCallback = ResetToolsAction(activity)
                dialog.show(fragmentManager, "FeedbackRatingDialog")
            }
            // None opens nothing but is still stored as shown, so content can open again after the
            // state passes through None, for example Feedback, None, Feedback.
            HomeContentState.None -> Unit
        }
    }
}

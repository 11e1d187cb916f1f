package app.home

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.background.removal.BitmapHandler
import app.background.removal.RemoteConfig
import app.network.ApiService
import app.remove.base.BackgroundRemovalBase
import com.google.android.gms.ads.nativead.NativeAd
import io.reactivex.subjects.PublishSubject
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.repository.SubscriptionRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The home screen's view model: the native ad stream, and the one-at-a-time home content
 * (add-photo tutorial, enhance and anime announcements, feedback request).
 */
class HomeViewModel(
    context: Context,
    call: ApiService,
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
) : BackgroundRemovalBase(context, call, bitmapHandler, subscriptionRepository) {

    /** Loaded HOME native ads; HomeActivity shows each in place of the image banner. */
    @JvmField
    val adEvents: PublishSubject<NativeAd> = PublishSubject.create()

    private val _contentState = MutableStateFlow<HomeContentState>(HomeContentState.None)
    val contentState: StateFlow<HomeContentState> = _contentState

    /** Contents the user closed in this session; they are not offered again. */
    private val dismissed = mutableSetOf<HomeContentState>()

    private val prefs get() = context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)

    /** Reloads the home native ad each time the screen comes back to the foreground. */
    @JvmField
    val lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {
        private var stopped = false

        override fun onStop(owner: LifecycleOwner) {
            stopped = true
        }

        override fun onStart(owner: LifecycleOwner) {
            if (stopped) {
                stopped = false
                loadData()
            }
        }
    }

    /** Loads the HOME native ad, when native ads are enabled; it arrives through adEvents. */
    fun loadData() {
        if (RemoteConfig.getNativeAdsConfig()?.enable != true) return
        val cached = AdsService.nativeAdHome
        if (cached != null) {
            adEvents.onNext(cached)
        } else {
            AdsService.loadNativeAd(AdsService.AdsPosition.HOME, HomeViewModelObserver(this))
        }
    }

    /** Shows the first content that is due and not yet closed, or none. */
    fun checkAndShowNextContent() {
        val services = RemoteConfig.getServicesLists().enabledNames
        val next = when {
            isDue(HomeContentState.TutorialState) && !prefs.getBoolean(KEY_TUTORIAL_SHOWN, false) ->
                HomeContentState.TutorialState
            isDue(HomeContentState.EnhanceAnnouncementState) && "enhance_image" in services &&
                !prefs.getBoolean(KEY_ENHANCE_ANNOUNCED, false) -> HomeContentState.EnhanceAnnouncementState
            isDue(HomeContentState.AnimeAnnouncementState) && "anime" in services &&
                prefs.getLong(KEY_ANIME_POPUP_COUNT, 0L) < 1L -> HomeContentState.AnimeAnnouncementState
            isDue(HomeContentState.FeedbackState) && !prefs.getBoolean("submitted_rating", false) &&
                prefs.getInt("SAVED_IMAGE_COUNT", 0) >= FEEDBACK_AFTER_SAVES -> HomeContentState.FeedbackState
            else -> HomeContentState.None
        }
        _contentState.value = next
    }

    private fun isDue(state: HomeContentState) = state !in dismissed

    /** Closes a content (by default the one shown) and remembers it as seen. */
    @JvmOverloads
    fun dismissContent(state: HomeContentState = _contentState.value) {
        if (state == HomeContentState.None) return
        dismissed += state
        when (state) {
            HomeContentState.EnhanceAnnouncementState -> prefs.edit().putBoolean(KEY_ENHANCE_ANNOUNCED, true).apply()
            HomeContentState.TutorialState -> prefs.edit().putBoolean(KEY_TUTORIAL_SHOWN, true).apply()
            else -> Unit
        }
        if (_contentState.value == state) _contentState.value = HomeContentState.None
    }

    /** The add-photo tutorial was completed (its Got it): it is not shown again, and the next content may show. */
    fun dismissTutorial() {
        onTutorialDismissed()
    }

    /** After the tutorial closes, the next content may show. */
    fun onTutorialDismissed() {
        dismissContent(HomeContentState.TutorialState)
        checkAndShowNextContent()
    }

    fun onAppExit() {
        adEvents.onComplete()
    }

    /** Deletes the images the editors left in the cache. */
    fun deleteTempFiles() {
        viewModelScope.launch(Dispatchers.IO) {
            File(bitmapHandler.tempDirectory()).listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    sealed class HomeContentState {
        object None : HomeContentState()
        object TutorialState : HomeContentState()
        object EnhanceAnnouncementState : HomeContentState()
        object AnimeAnnouncementState : HomeContentState()
        object FeedbackState : HomeContentState()
    }

    companion object {
        const val KEY_TUTORIAL_SHOWN = "SHOWN_HOME_ADD_PHOTO_TUTORIAL"
        const val KEY_ENHANCE_ANNOUNCED = "SHOWN_ENHANCE_ANNOUNCEMENT"
        const val KEY_ANIME_POPUP_COUNT = "SHOW_ANIME_HOME_ONBOARD_POPUP_COUNT"

        /** Saved images after which the home screen asks for feedback. */
        const val FEEDBACK_AFTER_SAVES = 3
    }
}

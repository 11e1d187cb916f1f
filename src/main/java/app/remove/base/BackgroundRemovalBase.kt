package app.remove.base

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.background.removal.BitmapHandler
import app.network.ApiService
import common.ErrorType
import events.AnimeResultEvent
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The app's base view model. It holds the services every feature uses and a queue of one-shot
 * events that the screen collects (BaseActivity collects them for its own view model).
 */
open class BackgroundRemovalBase(
    @JvmField val context: Context,
    @JvmField val call: ApiService,
    @JvmField val bitmapHandler: BitmapHandler,
    @JvmField val subscriptionRepository: SubscriptionRepository,
) : ViewModel() {

    /** The image the feature works on: the picked image stored by BitmapHandler, once present. */
    var imagePath: String? = null

    /**
     * One-shot events, buffered until a screen collects them; each event reaches one collector.
     */
    private val events = Channel<AnimeResultEvent>(Channel.BUFFERED)
    val eventFlow: Flow<AnimeResultEvent> = events.receiveAsFlow()

    /** The premium discount in percent (0 when there is none), for the sale badges. */
    val premiumSale: Flow<Int> = flow { emit(subscriptionRepository.getDiscountPercent()) }

    /** Reads the stored input image, if one was picked. Subclasses call it once constructed. */
    open fun initialize() {
        val input = bitmapHandler.getDefaultInputFile()
        imagePath = if (input.exists()) input.absolutePath else null
    }

    fun sendEvent(event: AnimeResultEvent) {
        events.trySend(event)
    }

    /** Sends the event after delayMillis, on the view model's scope. */
    fun sendEvent(delayMillis: Long, event: AnimeResultEvent) {
        viewModelScope.launch {
            delay(delayMillis)
            events.send(event)
        }
    }

    /** The events BaseActivity handles itself; any other event goes to BaseActivity.onEvent. */
    sealed class BaseEvent : AnimeResultEvent {
        /** Work on a new image started: BaseActivity calls onAfterCreate(). */
        object AfterCreate : BaseEvent()

        /** BaseActivity calls onAfterCreateTitle(). */
        object AfterCreateTitle : BaseEvent()

        data class ShowLoading(val message: String = "") : BaseEvent()

        object HideLoading : BaseEvent()

        data class Error(val type: ErrorType, val message: String? = null) : BaseEvent()

        /** A premium prompt was turned down: BaseActivity calls onPromptDismissed(). */
        object PromptDismissed : BaseEvent()

        /** The image for feature is stored: BaseActivity calls the matching returnToX(). */
        data class ReturnTo(val feature: String) : BaseEvent()
    }

}

/*
 * Hands the shared PremiumState.isPremium flow to the settings screen; the observer blocks cast
 * the activity's view model to this class to collect it.
 */
package settings

import android.content.Context
import app.background.removal.BitmapHandler
import app.network.ApiService
import app.remove.base.BackgroundRemovalBase
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.StateFlow
import premium.PremiumState

/** The settings screen's view model: the premium state its rows follow. */
class SettingViewModel(
    context: Context,
    call: ApiService,
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
) : BackgroundRemovalBase(context, call, bitmapHandler, subscriptionRepository) {

    val isPremium: StateFlow<Boolean> = PremiumState.isPremium
}

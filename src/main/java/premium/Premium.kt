package premium

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The one source of truth for the premium state: SubscriptionRepository sets it from the
 * acknowledged purchases, and every premium check of the app reads it.
 */
object PremiumState {
    @JvmField
    val isPremium = MutableStateFlow(false)
}

suspend fun isPremiumUser(): Boolean = PremiumState.isPremium.value

suspend fun isProUser(): Boolean = isPremiumUser()

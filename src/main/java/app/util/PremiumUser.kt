package app.util

/** The premium state (SubscriptionRepository's, kept in premium.PremiumState). */
suspend fun isPremiumUser(): Boolean = premium.isPremiumUser()

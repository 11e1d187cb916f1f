/*
 * Refreshes purchase status by querying "subs" and "inapp" purchases in parallel on the given
 * scope and passing all non-null result lists to the repository as one flattened list.
 */
package app.background.removal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import ixvelio.app.remove.repository.SubscriptionRepository

/**
 * Coroutine for refreshing purchase status
 */
class RefreshPurchasesCoroutine(
    private val repository: SubscriptionRepository,
    private val coroutineScope: CoroutineScope
) {
    
    suspend operator fun invoke() {
        // If billing is not connected, this starts a connection and yields null instead of
        // waiting, so a call made while disconnected processes nothing.
        val subsJob = coroutineScope.async {
            if (!repository.isConnected()) {
                repository.connectBillingClient()
                return@async null
            }
            withContext(Dispatchers.IO) {
                queryPurchases("subs", repository)
            }
        }
        val inappJob = coroutineScope.async {
            if (!repository.isConnected()) {
                repository.connectBillingClient()
                return@async null
            }
            withContext(Dispatchers.IO) {
                queryPurchases("inapp", repository)
            }
        }

        // awaitAll waits for both queries and fails if either one fails.
        val results = listOf(subsJob, inappJob).awaitAll()
        val purchases = results.filterNotNull()

        // For example, if subs returns [a] and inapp returns null, processPurchases receives [a].
        if (purchases.isNotEmpty()) {
            repository.processPurchases(purchases.flatten())
        }
    }
}

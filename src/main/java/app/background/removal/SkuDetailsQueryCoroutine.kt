/*
 * Queries product details for a SkuRequest through the repository's billing client and suspends
 * until the result arrives in a CompletableDeferred that was handed to a SkuDetailsCallback. A
 * client that is not ready or a request that fails validation completes the callback at once with
 * a BillingResponse code. Otherwise a QueryRunnable is handed to the client's executeAsync along
 * with a timeout and the client's handler.
 */
package app.background.removal

import app.billing.BillingResponse
import app.billing.ErrorCodes
import app.billing.QueryRunnable
import app.billing.SkuDetailsCallback
import app.billing.SkuDetailsResult
import app.billing.SkuItem
import app.billing.SkuRequest
import app.billing.TimeoutCallback
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository

class SkuDetailsQueryCoroutine(
    private val repository: SubscriptionRepository,
    private val skuRequest: SkuRequest
) {
    /**
     * Returns null only when the repository has no billing client; in every other case it waits on
     * the deferred.
     */
    suspend operator fun invoke(): SkuDetailsResult? {
        val billingClient = repository.billingClient ?: return null
        val deferred = CompletableDeferred<SkuDetailsResult>()
        val skuDetailsCallback = SkuDetailsCallback(deferred)

        // The checks run in order (readiness, empty productType, then null skus), and only the
        // first match completes the callback.
        when {
            !billingClient.isReady() -> {
                skuDetailsCallback.complete(BillingResponse.serviceDisconnected, null)
            }

            android.text.TextUtils.isEmpty(skuRequest.productType) -> {
                ErrorCodes.code
                skuDetailsCallback.complete(BillingResponse.developerError, null)
            }

            skuRequest.skus == null -> {
                ErrorCodes.code
                skuDetailsCallback.complete(BillingResponse.itemUnavailable, null)
            }

            else -> {
                // A null or empty sku throws IllegalArgumentException out of invoke without
                // completing the callback; for example, ["a", ""] throws on the second item.
                val skuItems = skuRequest.skus.map { sku ->
                    if (!android.text.TextUtils.isEmpty(sku)) {
                        SkuItem(sku)
                    } else {
                        throw IllegalArgumentException("SKU must be set.")
                    }
                }
                // The 30000L timeout is 30 seconds. A null return from executeAsync means the
                // query was not scheduled, so the callback is completed with the client's current
                // response code.
                if (billingClient.executeAsync(
                        QueryRunnable(
                            billingClient,
                            skuRequest.productType,
                            skuItems,
                            skuDetailsCallback
                        ), 30000L, TimeoutCallback(skuDetailsCallback, 0), billingClient.getHandler()
                    ) == null
                ) {
                    skuDetailsCallback.complete(billingClient.getResponseCode(), null)
                }
            }
        }
        return deferred.await()
    }
}

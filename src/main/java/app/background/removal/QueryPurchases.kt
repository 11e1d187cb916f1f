package app.background.removal

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import ixvelio.app.remove.repository.SubscriptionRepository

/** The purchases of one product type (subs/inapp) the store holds, or null when the query fails. */
suspend fun queryPurchases(type: String, repository: SubscriptionRepository): List<Purchase>? {
    val client = repository.billingClient ?: return null
    val result = client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build())
    return if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) result.purchasesList else null
}

/*
 * Keeps the Play Billing connection for premium subscriptions and turns the store's answers into
 * app state. Construction connects at once, and a successful setup launches a plan query, which
 * reads product ids from RemoteConfig and publishes ProductItem lists to plansFlow, and a purchase
 * query, which merges SUBS and INAPP purchases. Purchases pushed by the store and purchases
 * queried from it both go through processPurchases. It writes premium prefs and PremiumState,
 * acknowledges purchased items, records them, and then publishes purchasesFlow. All background
 * work runs on one supervisor scope, and the companion exposes the most recently constructed
 * instance.
 */
package ixvelio.app.remove.repository

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import app.background.removal.RemoteConfig
import app.network.ApiService
import timber.log.Timber
import analytics.AnalyticsEvent
import androidx.core.os.bundleOf
import product.ProductItem
import premium.PremiumState
import app.background.removal.TransactionRecordCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Repository tập trung:
 * - Kết nối/ quản lý BillingClient
 * - Query sản phẩm theo loại (INAPP hoặc SUBS)
 * - Query & acknowledge purchases
 *
 * Đăng ký làm LifecycleObserver để BillingClient được kết nối/ngắt theo lifecycle.
 */
class SubscriptionRepository(
    val context: Context,
    private val remoteConfig: RemoteConfig,
    val call: ApiService,
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Null until connectBillingClient runs and again after onDestroy ends a ready connection; a
     * CLOSED client is replaced rather than reused.
     */
    var billingClient: BillingClient? = null
    /**
     * Counts reconnect attempts made from onBillingServiceDisconnected; it is only ever
     * incremented.
     */
    private var retries = 0

    // -1: chưa tính % giảm giá
    private var discountPercent = -1
    /**
     * The SupervisorJob keeps one failed launch (a plan query, say) from cancelling the purchase
     * query or acknowledgements running beside it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Stays null until processPurchases first publishes; afterwards it holds the last list
     * handled, and acknowledgePurchase reads it to skip tokens already acknowledged.
     */
    val purchasesFlow = MutableStateFlow<List<Purchase>?>(null)

    /**
     * Stays null until queryBillingPlans completes once; getDiscountPercent suspends on the first
     * non-null value, so an empty list still releases it.
     */
    val plansFlow = MutableStateFlow<List<ProductItem>?>(null)

    /**
     * processPurchases sets it to true while any purchase in the list is unacknowledged, and back
     * to false once its acknowledgements finish.
     */
    val allAcknowledgedFlow = MutableStateFlow<Boolean>(false)

    /** The store's answer (BillingResponseCode) to each purchase flow, for the premium screen. */
    val purchaseResults = MutableSharedFlow<Int>(extraBufferCapacity = 8)

    /**
     * Registers this instance as the companion's current before connecting, so static callers can
     * reach it even if setup is slow.
     */
    init {
        current = this
        // Connects at once (the real client allows it), so the premium state is known without a
        // lifecycle owner; onCreate reconnects a closed client.
        connectBillingClient()
    }

    /**
     * Rebuilds and reconnects the client after onDestroy dropped it.
     */
    override fun onCreate(owner: LifecycleOwner) {
        connectBillingClient()
    }

    /**
     * A new client is built only when none exists or the old one is CLOSED; startConnection is
     * skipped when the client is already ready, so repeat calls are cheap.
     */
    fun connectBillingClient() {
        if (billingClient == null || billingClient?.connectionState == BillingClient.ConnectionState.CLOSED) {
            billingClient =
                BillingClient.newBuilder(context).setListener(this@SubscriptionRepository)
                    .enablePendingPurchases().build()
        }
        if (billingClient?.isReady != true) {
            billingClient?.startConnection(this)
        }
    }

    /**
     * Plans and purchases are queried only after an OK setup; other codes leave both flows
     * unchanged until a later connection succeeds.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            scope.launch { queryBillingPlans() }
            scope.launch { queryPurchases() }
        }
    }

    /**
     * Reconnects at most five times over the repository's life, because the counter is never
     * decremented.
     */
    override fun onBillingServiceDisconnected() {
        if (retries < 5) {
            billingClient?.startConnection(this)
            retries++
        }
    }


    /**
     * Receives the result of every purchase flow the store runs; the raw code reaches
     * purchaseResults before any processing.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val code = billingResult.responseCode
        // tryEmit does not suspend; with zero replay, a code is dropped when no collector is
        // active or when eight codes are already waiting.
        purchaseResults.tryEmit(code)
        if (code == BillingClient.BillingResponseCode.OK) {
            // A null list here still clears the premium flag in updatePremium.
            processPurchases(purchases)
        } else {
            Timber.e(Throwable("onPurchasesUpdated: $code -- ${billingResult.debugMessage}"))
            // Falls back to an empty id when the store returned no purchase or no sku, so the
            // analytics event is always sent; a user cancel also takes this path.
            val productId = purchases?.firstOrNull()?.skus.orEmpty().firstOrNull().orEmpty()
            AnalyticsEvent("PREMIUM_PLAN_PURCHASED_FAILED").apply {
                putParams(
                    bundleOf(
                        "product_id" to productId,
                        "response_code" to code.toString()
                    )
                )
            }.send()
        }
    }

    /**
     * Premium state is written first and synchronously, before any acknowledgement, so a purchase
     * counts as premium even while its acknowledge is still running.
     */
    fun processPurchases(m: List<Purchase>?) {
        updatePremium(m)
        // A null list, or one equal to the list already published, is only republished, with no
        // acknowledgement pass; null becomes an empty list.
        if (m == null || m == purchasesFlow.value) {
            scope.launch {
                purchasesFlow.emit(m.orEmpty())
            }
            return
        }
        scope.launch {
            // true khi còn purchase chưa acknowledge
            allAcknowledgedFlow.emit(m.any { !it.isAcknowledged })
            // Only PURCHASED items are acknowledged; pending ones are left for a later update.
            val pending = m.filter {
                !it.isAcknowledged && it.purchaseState == Purchase.PurchaseState.PURCHASED
            }
            var successCount = 0
            // Acknowledgements run one after another in this coroutine, and each success also
            // starts an independent record job for the purchase's first sku.
            pending.forEach { purchase ->
                val token = purchase.purchaseToken
                val success = acknowledgePurchase(token)
                if (success) {
                    successCount++
                    val sku = purchase.skus.firstOrNull().orEmpty()
                    updatePlanStatus(sku)
                }
            }

            // Chỉ requery khi đã acknowledge thành công
            if (successCount > 0) {
                // A fresh query returns the purchases with their acknowledged flags set, and
                // processPurchases handles that list again.
                queryPurchases()
            }

            allAcknowledgedFlow.emit(false)
            purchasesFlow.emit(m)
        }
    }

    /**
     * The record job is launched, not awaited, so processPurchases does not wait for it.
     */
    private fun updatePlanStatus(productId: String) {
        scope.launch(Dispatchers.IO) {
            TransactionRecordCoroutine(this@SubscriptionRepository, productId)()
        }
    }

    /**
     * The connection is ended only when it is ready; a client that is not ready is kept, and
     * connectBillingClient replaces it later if it is CLOSED.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (isConnected()) {
            billingClient?.endConnection()
            billingClient = null
        }
    }


    /**
     * % giảm giá lớn nhất của các gói subscription, được cache sau lần tính đầu tiên
     */
    suspend fun getDiscountPercent(): Int {
        if (discountPercent != -1) {
            return discountPercent
        }
        // Product ids come from the static RemoteConfig call, not the injected instance; blank ids
        // are dropped and no ids caches 0.
        val plans = RemoteConfig.getPremiumPlans().orEmpty()


        val subIdsA = plans.map { it.productId.orEmpty() }.filter { it.isNotEmpty() }

        if (subIdsA.isEmpty()) {
            discountPercent = 0
            return discountPercent
        }
        // Suspends until queryBillingPlans has published at least once.
        val subscriptions: List<ProductItem>? = plansFlow.filterNotNull().first()
        if (subscriptions == null) {
            discountPercent = 0
            return discountPercent
        }

        var maxDiscount = 0
        subscriptions.filter {
            it.isSupported()
        }.forEach { plan ->
            val normalizedPrice = plan.getPrice()
            val actualPrice = plan.getBillingPrice()

            // For each supported plan, the percent is the drop from getPrice to getBillingPrice:
            // with 120 and 90 the discount is 30 and the percent 25; the fraction is truncated, so
            // 33.9 becomes 33.
            val discount = (normalizedPrice - actualPrice).toFloat()
            val percent = (((discount / normalizedPrice) * 100)).toInt()
            if (percent > maxDiscount) {
                maxDiscount = percent
            }
        }
        discountPercent = maxDiscount
        return discountPercent
    }


    suspend fun queryBillingPlans() {
        // When not connected, this only starts a connection and returns; the plans then arrive
        // through onBillingSetupFinished.
        if (!isConnected()) {
            connectBillingClient()
            return
        }
        // The ProductDetails API is used when the device's Play Store supports it; otherwise the
        // older SkuDetails query is used. Both build ProductItem lists from the same RemoteConfig
        // ids.
        val productDetailsSupported = billingClient
            ?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
            ?.responseCode == BillingClient.BillingResponseCode.OK
        val subscriptions = if (productDetailsSupported) {
            supervisorScope {
                val plans = RemoteConfig.getPremiumPlans().orEmpty()
                val subIds = plans.map { it.productId.orEmpty() }.filterTo(ArrayList()) { it.isNotEmpty() }
                queryProductDetails(BillingClient.ProductType.SUBS, subIds)
                    .productDetailsList.orEmpty().map { ProductItem(productDetails = it) }
            }
        } else {
            supervisorScope {
                val plans = RemoteConfig.getPremiumPlans().orEmpty()
                val subIds = plans.map { it.productId.orEmpty() }.filterTo(ArrayList()) { it.isNotEmpty() }
                querySkuDetails(SkuType.SUBS, subIds)
                    .skuDetailsList.orEmpty().map { ProductItem(skuDetails = it) }
            }
        }
        // Publishes even an empty list, so waiters in getDiscountPercent are released.
        plansFlow.update { subscriptions }
    }

    /**
     * Query product details
     */
    private suspend fun queryProductDetails(type: String, productIds: ArrayList<String>): ProductDetailsResult {
        // An empty id list returns an empty result without calling the store.
        if (productIds.isEmpty()) {
            return ProductDetailsResult(BillingResult.newBuilder().build(), emptyList())
        }
        val products = productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(type)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()
        // A missing client yields a result with a null list, which the caller turns into no plans.
        return withContext(Dispatchers.IO) {
            billingClient?.queryProductDetails(params)
                ?: ProductDetailsResult(BillingResult.newBuilder().build(), null)
        }
    }

    /**
     * Query sku details (khi không hỗ trợ product details)
     */
    private suspend fun querySkuDetails(type: String, skuIds: ArrayList<String>): SkuDetailsResult {
        // Same short-circuit as queryProductDetails: no ids means an empty result and no store
        // call.
        if (skuIds.isEmpty()) {
            return SkuDetailsResult(BillingResult.newBuilder().build(), emptyList())
        }
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuIds)
            .setType(type)
            .build()
        return withContext(Dispatchers.Main) {
            billingClient?.querySkuDetails(params)
                ?: SkuDetailsResult(BillingResult.newBuilder().build(), null)
        }
    }

    /**
     * Xử lý purchases( subscription and inapp )
     */
    private suspend fun queryPurchases() {
        // When not connected, this only starts a connection; the purchases then arrive through
        // onBillingSetupFinished.
        coroutineScope {
            if (!isConnected()) {
                connectBillingClient()
                return@coroutineScope
            }

            // Lấy cả subscriptions + inapp
            val subsResult = queryPurchasesByType(SkuType.SUBS)
            val inappResult = queryPurchasesByType(SkuType.INAPP)

            val allPurchases = mutableListOf<Purchase>()

            // A type whose query failed contributes nothing, while the other type's purchases
            // still count.
            if (subsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                allPurchases += subsResult.purchasesList
            }
            if (inappResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                allPurchases += inappResult.purchasesList
            }

            // When both lists are empty, processPurchases is not called, so premium state and
            // purchasesFlow keep their earlier values.
            if (allPurchases.isNotEmpty()) {
                processPurchases(allPurchases)
            }
        }
    }

    /**
     * Query purchases theo từng loại
     */
    private suspend fun queryPurchasesByType(@SkuType type: String): PurchasesResult {
        // Turns the callback of queryPurchasesAsync into a suspending result by resuming the
        // continuation inside the callback.
        return withContext(Dispatchers.Default) {
            suspendCoroutine { continuation ->
                billingClient?.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(type).build()
                ) { result, purchases ->
                    continuation.resume(
                        PurchasesResult(
                            billingResult = result,
                            purchasesList = purchases
                        )
                    )
                }
            }
        }
    }


    /**
     * Returns true on an OK acknowledge, and also when purchasesFlow already holds this token as
     * acknowledged, so no store call is made then.
     */
    private suspend fun acknowledgePurchase(token: String): Boolean =
        withContext(Dispatchers.IO) {
            suspendCoroutine { cont ->
                if (billingClient == null) {
                    cont.resume(false)
                    return@suspendCoroutine
                }

                // Kiểm tra đã acknowledge chưa
                val purchases = purchasesFlow.value.orEmpty()
                val alreadyAcked = purchases.any { it.purchaseToken == token && it.isAcknowledged }
                if (alreadyAcked) {
                    cont.resume(true)
                    return@suspendCoroutine
                }

                // Nếu chưa, gọi API acknowledge
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(token).build()

                billingClient?.acknowledgePurchase(params) { res ->
                    cont.resume(res.responseCode == BillingClient.BillingResponseCode.OK)
                }
            }
        }

    /**
     * A client that exists but is still connecting counts as not connected.
     */
    fun isConnected(): Boolean {
        return billingClient != null && billingClient?.isReady == true
    }

    /**
     * The one source of truth for premium: a purchased (PURCHASED) product in the store's latest
     * answer. Written to premium.PremiumState, which every premium check of the app reads.
     */
    private fun updatePremium(purchases: List<Purchase>?) {
        // Only PURCHASED items count, so a pending purchase leaves the user non-premium.
        val paid = purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        val prefs = context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
        val purchase = purchases.orEmpty().firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // With no purchased item, both prefs keys are removed; otherwise the first purchased
        // item's first sku is stored, and IS_LIFETIME is true when that id contains "lifetime" in
        // any case, for example "premium_Lifetime".
        if (purchase == null) {
            prefs.edit().remove("SUBSCRIPTION_TYPE").remove("IS_LIFETIME").apply()
        } else {
            val productId = purchase.skus.firstOrNull().orEmpty()
            prefs.edit().putString("SUBSCRIPTION_TYPE", productId)
                .putBoolean("IS_LIFETIME", productId.contains("lifetime", ignoreCase = true)).apply()
        }
        // Published after the prefs, so whoever reacts to it reads the purchased plan.
        PremiumState.isPremium.value = paid
    }

    /** Re-reads the store's purchases (restore purchase). */
    fun refreshPurchases() {
        // Runs on the repository scope and returns at once; any change shows up in purchasesFlow
        // and PremiumState.
        scope.launch { queryPurchases() }
    }

    companion object {
        /** The repository the app made (Koin single); null before it exists. */
        @Volatile
        @JvmStatic
        var current: SubscriptionRepository? = null
            private set

        /** Static form of the premium state for Java callers and non-suspending checks. */
        @JvmStatic
        fun isPremium(): Boolean = PremiumState.isPremium.value
    }
}

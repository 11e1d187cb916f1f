package premium

import analytics.AnalyticsEvent
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.background.removal.BitmapHandler
import app.background.removal.PremiumPlanOrderComparator
import app.background.removal.RemoteConfig
import app.background.removal.SkuDetailsOrderComparator
import app.network.ApiService
import app.premium.PurchaseState
import app.remove.base.BackgroundRemovalBase
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import product.ProductItem
import timber.log.Timber

/**
 * The premium plan screen's view model, over SubscriptionRepository (the store) and PremiumState
 * (the app's one premium flag):
 * - [planList]: the store's products in remote-config PREMIUM_PLANS order;
 * - [purchasePlan]: the store's purchase flow for the selected plan, reported through [purchaseState];
 * - [purchases]: the purchased products the store reports (a non-empty list = purchase succeeded);
 * - [uiState]: PREMIUM (current plan) or FREE (plans + restore), switched to PREMIUM once the store
 *   reports a purchase.
 */
class PremiumViewModel(
    context: Context,
    call: ApiService,
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
) : BackgroundRemovalBase(context, call, bitmapHandler, subscriptionRepository) {

    enum class Status { PREMIUM, FREE }

    /** type: the purchased product id (pref SUBSCRIPTION_TYPE); isLifetime: a one-time purchase. */
    data class UiState(val state: Status, val type: String, val isLifetime: Boolean = false)

    val uiState = MutableLiveData<UiState>()

    val planList: Flow<List<ProductItem>> = subscriptionRepository.plansFlow.filterNotNull().map { sortByPlans(it) }

    private val purchaseStates = MutableSharedFlow<PurchaseState>(extraBufferCapacity = 8)
    val purchaseState: Flow<PurchaseState> = purchaseStates

    val purchases: Flow<List<Purchase>> = subscriptionRepository.purchasesFlow.filterNotNull()
        .map { list -> list.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED } }

    /** A purchase flow was launched and its answer (onPurchasesUpdated) has not come yet. */
    private var awaitingPurchase = false

    init {
        viewModelScope.launch {
            subscriptionRepository.purchaseResults.collect { code ->
                if (!awaitingPurchase) return@collect
                awaitingPurchase = false
                purchaseStates.emit(PurchaseState.HIDE_LOADING)
                // A cancelled flow (the stand-in store's answer) just closes the loading popup.
                if (code != BillingResponseCode.OK && code != BillingResponseCode.USER_CANCELED) {
                    purchaseStates.emit(PurchaseState.FAILED)
                }
            }
        }
        viewModelScope.launch {
            PremiumState.isPremium.collect { premium ->
                if (premium && uiState.value?.state == Status.FREE) {
                    val prefs = context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                    uiState.value = UiState(Status.PREMIUM, prefs.getString("SUBSCRIPTION_TYPE", null).orEmpty(), prefs.getBoolean("IS_LIFETIME", false))
                }
            }
        }
    }

    /** Asks the store for the plans (again); they arrive through [planList]. */
    fun fetchPlans() {
        viewModelScope.launch { subscriptionRepository.queryBillingPlans() }
    }

    /** Re-reads the store's purchases (restore purchase); a purchase makes the user premium. */
    fun restorePurchases() {
        subscriptionRepository.refreshPurchases()
    }

    /** Starts the store's purchase flow for the plan selected on the premium screen. */
    fun purchasePlan(activity: Activity) {
        val product = (activity as? PremiumPlanActivity)?.adapter?.selectedProduct ?: return
        AnalyticsEvent("PREMIUM_PLAN_CLICK_SUBSCRIBE").putParams(bundleOf("product_id" to product.productId)).log()
        val client = subscriptionRepository.billingClient
        if (client == null || !subscriptionRepository.isConnected()) {
            Timber.e(Exception("launchBillingFlow: BillingClient is not ready"))
            subscriptionRepository.connectBillingClient()
            purchaseStates.tryEmit(PurchaseState.FAILED)
            return
        }
        val params = flowParams(product)
        if (params == null) {
            purchaseStates.tryEmit(PurchaseState.FAILED)
            return
        }
        AnalyticsEvent("PREMIUM_PLAN_PURCHASING").putParams(bundleOf("product_id" to product.productId)).log()
        purchaseStates.tryEmit(PurchaseState.LOADING)
        awaitingPurchase = true
        val result = client.launchBillingFlow(activity, params)
        if (result.responseCode != BillingResponseCode.OK) {
            awaitingPurchase = false
            purchaseStates.tryEmit(PurchaseState.HIDE_LOADING)
            purchaseStates.tryEmit(PurchaseState.FAILED)
        }
    }

    /** Opens the store's subscription settings (or the stored SUBSCRIPTION_MANAGEMENT_URL). */
    fun openSubscriptionSettings(activity: Activity) {
        val prefs = activity.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
        val url = prefs.getString("SUBSCRIPTION_MANAGEMENT_URL", null)
            ?: "https://play.google.com/store/account/subscriptions?sku=${prefs.getString("SUBSCRIPTION_TYPE", null).orEmpty()}&package=${activity.packageName}"
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }

    private fun flowParams(product: ProductItem): BillingFlowParams? {
        val details = product.productDetails
        if (details != null) {
            val offerToken = product.offerDetails.value?.offerToken.orEmpty()
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .setOfferToken(offerToken)
                .build()
            return BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
        }
        val sku = product.skuDetails ?: return null
        return BillingFlowParams.newBuilder().setSkuDetails(sku).build()
    }

    /** Orders the products as remote-config PREMIUM_PLANS lists them (unlisted ones first, as the comparators do). */
    private fun sortByPlans(products: List<ProductItem>): List<ProductItem> {
        val plans = RemoteConfig.getPremiumPlans().orEmpty()
        val byDetails = PremiumPlanOrderComparator<Any>(plans)
        val bySku = SkuDetailsOrderComparator<Any>(plans)
        return products.sortedWith { a, b ->
            val da = a.productDetails
            val db = b.productDetails
            val sa = a.skuDetails
            val sb = b.skuDetails
            when {
                da != null && db != null -> byDetails.compare(da, db)
                sa != null && sb != null -> bySku.compare(sa, sb)
                else -> compareValues(plans.indexOfFirst { it.productId == a.id }, plans.indexOfFirst { it.productId == b.id })
            }
        }
    }
}

package product

import app.background.removal.RemoteConfig
import billing.PlanProductWrapper.PriceInfo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.data.PremiumPlan
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * One row of the premium plan list: a store product (ProductDetails, or the old SkuDetails when the
 * store lacks product details) with its remote-config plan (discount label, best flag), and the
 * prices the rows, the guideline and the discount percentage are built from.
 *
 * Subscription prices come from the first offer's pricing phases: the last phase is the base
 * (regular) price, a free phase before it is the free trial, a cheaper paid phase the discount.
 * A one-time (lifetime) product is discounted when its plan's discount ("0.3" = 30 %) is above 0:
 * its regular price is then the store price / (1 - discount).
 */
class ProductItem(
    @JvmField val productDetails: ProductDetails? = null,
    @JvmField val skuDetails: SkuDetails? = null,
) {
    val id: String = productDetails?.productId ?: skuDetails?.sku.orEmpty()

    val productId: String get() = id

    fun productId(): String = id

    @JvmField
    val plan: PremiumPlan? = runCatching { RemoteConfig.getPremiumPlans() }.getOrNull()?.firstOrNull { it.productId == id }

    /** The subscription offer bought with this row (its token goes into the billing flow). */
    @JvmField
    val offerDetails: Lazy<ProductDetails.SubscriptionOfferDetails?> = lazy {
        productDetails?.subscriptionOfferDetails?.maxByOrNull { it.pricingPhases.pricingPhaseList.size }
    }

    private val phases: List<ProductDetails.PricingPhase>
        get() = offerDetails.value?.pricingPhases?.pricingPhaseList.orEmpty()

    val isOneTimePurchase: Boolean
        get() = productDetails?.productType == BillingClient.ProductType.INAPP ||
            skuDetails?.type == BillingClient.SkuType.INAPP

    val isSubscription: Boolean get() = !isOneTimePurchase

    val isLifetime: Boolean get() = isOneTimePurchase

    fun isSupported(): Boolean = when {
        productDetails != null -> if (isOneTimePurchase) productDetails.oneTimePurchaseOfferDetails != null else phases.isNotEmpty()
        else -> skuDetails != null
    }

    private val currency: String
        get() = productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode
            ?: phases.lastOrNull()?.priceCurrencyCode ?: skuDetails?.priceCurrencyCode ?: "USD"

    /** The regular (base) phase of a subscription. */
    val basePhase: PriceInfo?
        get() = phases.lastOrNull()?.let { PriceInfo(it) }

    val pricingPhase: PriceInfo? get() = basePhase

    /** A paid introductory phase cheaper than the base one. */
    val discountPhase: PriceInfo?
        get() {
            val base = phases.lastOrNull() ?: return null
            return phases.dropLast(1).firstOrNull { it.priceAmountMicros in 1 until base.priceAmountMicros }?.let { PriceInfo(it) }
        }

    private val freeTrialPhase: ProductDetails.PricingPhase?
        get() = phases.dropLast(1).firstOrNull { it.priceAmountMicros == 0L }

    val hasFreeTrial: Boolean
        get() = freeTrialPhase != null || !skuDetails?.freeTrialPeriod.isNullOrEmpty()

    fun hasFreeTrial(): Boolean = hasFreeTrial

    val freeTrialPeriod: String
        get() = freeTrialPhase?.billingPeriod ?: skuDetails?.freeTrialPeriod.orEmpty()

    private val planDiscount: Float
        get() = plan?.discount?.toFloatOrNull()?.takeIf { it > 0f && it < 1f } ?: 0f

    /** The price the store charges now (first paid phase, or the one-time price). */
    private val chargedMicros: Long
        get() = discountPhase?.priceAmountMicros
            ?: productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros
            ?: phases.lastOrNull()?.priceAmountMicros
            ?: skuDetails?.priceAmountMicros ?: 0L

    val isDiscounted: Boolean
        get() = if (isOneTimePurchase) planDiscount > 0f else discountPhase != null

    /** The regular price in micros (struck through when discounted). */
    val priceMicros: Long
        get() = when {
            isOneTimePurchase && planDiscount > 0f -> (chargedMicros / (1f - planDiscount)).toLong()
            isOneTimePurchase -> chargedMicros
            else -> phases.lastOrNull()?.priceAmountMicros ?: skuDetails?.priceAmountMicros ?: 0L
        }

    /** Regular price in currency units (the discount percentage's base). */
    fun getPrice(): Double = priceMicros / 1_000_000.0

    /** Price charged now in currency units. */
    fun getBillingPrice(): Double = (if (isDiscounted) chargedMicros else priceMicros) / 1_000_000.0

    val formattedPrice: String get() = format(priceMicros)

    val formattedDiscountPrice: String get() = format(chargedMicros)

    /** What the guideline says is paid now. */
    val totalPrice: String get() = if (isDiscounted) formattedDiscountPrice else formattedPrice

    val discountCycles: Int get() = discountPhase?.billingCycleCount ?: 0

    val discountPeriod: String get() = discountPhase?.billingPeriod.orEmpty()

    /** The cycles and period the charged-now price covers. */
    val billingCycleCount: Int get() = discountPhase?.billingCycleCount ?: 1

    val billingCyclePeriod: String
        get() = discountPhase?.billingPeriod ?: basePhase?.billingPeriod ?: skuDetails?.subscriptionPeriod.orEmpty()

    val title: String
        get() = (productDetails?.title ?: skuDetails?.title ?: id).substringBefore(" (").trim()

    /** "Per month", "Per year", "One time"... after the price in the free-trial guideline. */
    val periodLabel: String
        get() {
            val res = IxveLioApplication.context.resources
            if (isOneTimePurchase) return res.getString(R.string.premium_period_label_once)
            val period = basePhase?.billingPeriod ?: skuDetails?.subscriptionPeriod.orEmpty()
            return res.getString(
                when {
                    period.endsWith("Y") -> R.string.premium_period_label_year
                    period.endsWith("W") -> R.string.premium_period_label_week
                    period.endsWith("D") -> R.string.premium_period_label_day
                    else -> R.string.premium_period_label_month
                }
            )
        }

    private fun format(micros: Long): String = try {
        NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
            currency = Currency.getInstance(this@ProductItem.currency)
        }.format(micros / 1_000_000.0)
    } catch (e: IllegalArgumentException) {
        String.format(Locale.US, "%.2f %s", micros / 1_000_000.0, currency)
    }
}

package billing

import com.android.billingclient.api.ProductDetails

/**
 * The plan list's view of a store product's prices (ProductDetails under the name the premium code
 * uses). Only [PriceInfo], one pricing phase with plain fields, is read by the plan rows.
 */
object PlanProductWrapper {
    /** One pricing phase: price in micros, ISO-8601 period ("P1M"), currency and how many cycles it lasts. */
    class PriceInfo(
        @JvmField val priceAmountMicros: Long,
        @JvmField val billingPeriod: String,
        @JvmField val priceCurrencyCode: String,
        @JvmField val billingCycleCount: Int,
        @JvmField val formattedPrice: String,
    ) {
        constructor(phase: ProductDetails.PricingPhase) : this(
            phase.priceAmountMicros,
            phase.billingPeriod.orEmpty(),
            phase.priceCurrencyCode.orEmpty(),
            phase.billingCycleCount,
            phase.formattedPrice.orEmpty(),
        )
    }
}

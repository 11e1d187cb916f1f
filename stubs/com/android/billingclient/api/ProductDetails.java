// Stand-in for Google Play Billing (com.android.billingclient:billing + billing-ktx), which Maven Central does not serve.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A product's details: a subscription with one base-plan offer, or a one-time product. */
public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String title;
    private final OneTimePurchaseOfferDetails oneTime;
    private final List<SubscriptionOfferDetails> offers;

    /**
     * Unlike the real class, which parses store JSON, products here come from arguments: INAPP
     * gets only a one-time offer, any other type one subscription offer.
     */
    ProductDetails(String productId, String productType, String title, long priceMicros, String billingPeriod) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        if (BillingClient.ProductType.INAPP.equals(productType)) {
            this.oneTime = new OneTimePurchaseOfferDetails(priceMicros);
            this.offers = null;
        } else {
            this.oneTime = null;
            PricingPhase phase = new PricingPhase(priceMicros, billingPeriod, 0, 1);
            this.offers = Collections.singletonList(
                    new SubscriptionOfferDetails("offer-" + productId, new PricingPhases(Collections.singletonList(phase))));
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Name and description both return the title, where the real class reads separate fields.
     */
    public String getName() {
        return title;
    }

    public String getDescription() {
        return title;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTime;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    /**
     * Always dollars with two decimals (4990000 micros gives $4.99), and the currency code is
     * always USD, where the real class uses the store's values.
     */
    static String format(long micros) {
        return String.format(java.util.Locale.US, "$%.2f", micros / 1_000_000.0);
    }

    public static final class OneTimePurchaseOfferDetails {
        private final long priceMicros;

        OneTimePurchaseOfferDetails(long priceMicros) {
            this.priceMicros = priceMicros;
        }

        public long getPriceAmountMicros() {
            return priceMicros;
        }

        public String getFormattedPrice() {
            return format(priceMicros);
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }

        public List<String> getOfferTags() {
            return new ArrayList<>();
        }

        public String getBasePlanId() {
            return "base";
        }

        public String getOfferId() {
            return null;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) {
            this.list = list;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return list;
        }
    }

    public static final class PricingPhase {
        private final long priceMicros;
        private final String billingPeriod;
        private final int recurrenceMode;
        private final int billingCycleCount;

        PricingPhase(long priceMicros, String billingPeriod, int billingCycleCount, int recurrenceMode) {
            this.priceMicros = priceMicros;
            this.billingPeriod = billingPeriod;
            this.billingCycleCount = billingCycleCount;
            this.recurrenceMode = recurrenceMode;
        }

        public long getPriceAmountMicros() {
            return priceMicros;
        }

        public String getFormattedPrice() {
            return format(priceMicros);
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public int getBillingCycleCount() {
            return billingCycleCount;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }
    }
}

// Stand-in for Google Play Billing (com.android.billingclient:billing + billing-ktx), which Maven Central does not serve.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Not in the real library. The stand-in store answers unpaid (no purchases; a purchase flow ends without one);
 * only test code may call this hook to make the store hold a paid, unacknowledged purchase of a product.
 */
public final class BillingTestHook {
    static final List<Purchase> purchases = new ArrayList<>();

    private BillingTestHook() {
    }

    /** Makes the store report a PURCHASED purchase of productId (of either type) from now on. */
    public static synchronized void setPaid(String productId) {
        List<String> ids = new ArrayList<>();
        ids.add(productId);
        purchases.add(new Purchase(ids, "test-token-" + productId, Purchase.PurchaseState.PURCHASED, false));
    }

    /** Back to the unpaid store. */
    public static synchronized void reset() {
        purchases.clear();
    }

    static synchronized List<Purchase> snapshot() {
        return new ArrayList<>(purchases);
    }
}

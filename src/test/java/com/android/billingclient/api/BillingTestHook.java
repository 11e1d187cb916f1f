package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Test code only: makes the stand-in store (which answers unpaid) hold a paid, unacknowledged purchase of a product.
 */
public final class BillingTestHook {
    private BillingTestHook() {
    }

    /** Makes the store report a PURCHASED purchase of productId (of either type) from now on. */
    public static void setPaid(String productId) {
        List<String> ids = new ArrayList<>();
        ids.add(productId);
        synchronized (BillingClient.heldPurchases) {
            BillingClient.heldPurchases.add(new Purchase(ids, "test-token-" + productId, Purchase.PurchaseState.PURCHASED, false));
        }
    }

    /** Back to the unpaid store. */
    public static void reset() {
        synchronized (BillingClient.heldPurchases) {
            BillingClient.heldPurchases.clear();
        }
    }
}

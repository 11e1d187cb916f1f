// Stand-in for Google Play Billing (com.android.billingclient:billing + billing-ktx), which Maven Central does not serve.
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}

// Stand-in for Google Play Billing (com.android.billingclient:billing + billing-ktx), which Maven Central does not serve.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, java.util.List<ProductDetails> productDetailsList);
}

// Stand-in for Google Play Billing (com.android.billingclient:billing + billing-ktx), which Maven Central does not serve.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The Play store client. The stand-in connects at once, lists a product for every requested id (prices picked from
 * the id: lifetime/year/week/month), holds no purchases (only test code adds to heldPurchases), and its
 * purchase flow ends with USER_CANCELED and no purchase. Listeners are called on the main looper.
 */
public class BillingClient {
    /** The store's purchases: always empty in the app; nothing outside the tests adds to it. */
    static final List<Purchase> heldPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private int connectionState = ConnectionState.DISCONNECTED;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here; the Play Billing library keeps it and binds to the Play Store
     * service through it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public int getConnectionState() {
        return connectionState;
    }

    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connectionState = ConnectionState.CONNECTED;
        post(() -> stateListener.onBillingSetupFinished(ok()));
    }

    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    /**
     * Every feature reports OK here; the Play Billing library answers per feature and can give
     * FEATURE_NOT_SUPPORTED.
     */
    public BillingResult isFeatureSupported(String feature) {
        return ok();
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            list.add(details(product.productId, product.productType));
        }
        post(() -> responseListener.onProductDetailsResponse(ok(), list));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.skus) {
            ProductDetails d = details(sku, params.type);
            String period = d.getSubscriptionOfferDetails() != null
                    ? d.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod() : "";
            long micros = priceMicros(sku);
            try {
                list.add(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + params.type + "\",\"title\":\"" + d.getTitle()
                        + "\",\"price\":\"" + ProductDetails.format(micros) + "\",\"price_amount_micros\":" + micros
                        + ",\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\"" + period + "\"}"));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        post(() -> responseListener.onSkuDetailsResponse(ok(), list));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : snapshot()) {
            boolean lifetime = isOneTime(purchase.getProducts().get(0));
            if (ProductType.INAPP.equals(params.productType) == lifetime) {
                list.add(purchase);
            }
        }
        post(() -> responseListener.onQueryPurchasesResponse(ok(), list));
    }

    private static List<Purchase> snapshot() {
        synchronized (heldPurchases) {
            return new ArrayList<>(heldPurchases);
        }
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase purchase : snapshot()) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledge();
                code = BillingResponseCode.OK;
            }
        }
        BillingResult result = BillingResult.newBuilder().setResponseCode(code).build();
        post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    /** The unpaid store: the flow ends as if the user cancelled it, with no purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult cancelled = BillingResult.newBuilder().setResponseCode(BillingResponseCode.USER_CANCELED)
                .setDebugMessage("stand-in store: no purchase").build();
        if (listener != null) {
            post(() -> listener.onPurchasesUpdated(cancelled, null));
        }
        return ok();
    }

    static BillingResult ok() {
        return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
    }

    static boolean isOneTime(String productId) {
        return productId.toLowerCase(Locale.US).contains("lifetime");
    }

    static long priceMicros(String productId) {
        String id = productId.toLowerCase(Locale.US);
        if (id.contains("lifetime")) return 49_990_000L;
        if (id.contains("year")) return 29_990_000L;
        if (id.contains("week")) return 1_990_000L;
        return 4_990_000L;
    }

    static ProductDetails details(String productId, String type) {
        String id = productId.toLowerCase(Locale.US);
        String period = id.contains("year") ? "P1Y" : id.contains("week") ? "P1W" : "P1M";
        String title = id.contains("lifetime") ? "Lifetime" : id.contains("year") ? "Yearly" : id.contains("week") ? "Weekly" : "Monthly";
        return new ProductDetails(productId, type, title, priceMicros(productId), period);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds with no listener and without enablePendingPurchases, unlike the Play Billing
         * library, which throws IllegalArgumentException in both cases; launchBillingFlow
         * therefore checks listener for null.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
        int CLOSED = 3;
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
        String PRODUCT_DETAILS = "fff";
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}

/*
 * Handles clicks for several screens from one listener class. The integer passed at construction
 * picks the branch, and the target is cast to the type that branch expects. Cases 0 to 2 open the
 * premium plan screen from different hosts, each with its own "source" extra. Case 3 buys the
 * selected plan: it logs analytics, builds purchase flow parameters, runs the billing client's
 * capability checks, builds the request bundle, waits for the buy intent and reports any failure.
 * Every other case number redoes one edit-background step by moving history from the redo stack to
 * the undo stack and writing it into the view model's state flow.
 */
package app.remove.dialog;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.ads.vj0;
import com.google.android.gms.internal.measurement.d6_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.json.JSONObject;

import app.analytics.AnalyticsEvent;
import app.billing.BillingResults;
import app.billing.LaunchFlowTask;
import app.billing.LegacyLaunchFlowTask;
import app.billing.PlayBillingClient;
import app.billing.ProductInfo;
import app.billing.PurchaseFlowParams;
import app.billing.PurchaseResult;
import app.billingutil.BillingBundleUtils;
import app.logging.Logger;
import app.premium.SubscriptionAdapter;
import app.product.ProductItem;
import app.remove.base.BackgroundRemovalBase;
import app.ui.listeners.AppUiUtils;
import app.util.args.Pair2;
import ixvelio.app.remove.error.PurchaseFailedException;
import ixvelio.app.remove.repository.SubscriptionRepository;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundGroup;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundUiModel;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel;

/**
 * Each instance fixes one case number and one target, and the target's runtime type must match
 * what that case casts to; a wrong pairing fails only at click time, with ClassCastException.
 */
public final class MultiClickListener2 implements View.OnClickListener {
    /**
     * 0, 1, 2 and 3 have their own branches; any other value, negative ones included, runs the
     * redo branch.
     */
    public final int caseId;
    /**
     * Held as Object because each case needs a different type; it is cast at the start of the
     * matching branch.
     */
    public final Object target;

    /**
     * The argument order is target first, then case number, the reverse of the field order.
     */
    public MultiClickListener2(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int caseId = this.caseId;
        Object obj = this.target;
        switch (caseId) {
            case 0:
                EnhanceModeDialogFragment enhanceModeDialogFragment = (EnhanceModeDialogFragment) obj;
                enhanceModeDialogFragment.f0();
                // The premium screen is launched only when the host activity is an
                // ImagePickerActivity; with any other host, or none, the case ends after f0()
                // without a launch.
                FragmentActivity hostActivity = enhanceModeDialogFragment.k();
                ImagePickerActivity imagePickerActivity = hostActivity instanceof ImagePickerActivity ? (ImagePickerActivity) hostActivity : null;
                if (imagePickerActivity != null) {
                    Intent premiumIntent = new Intent(imagePickerActivity, PremiumPlanActivity.class);
                    // The "source" extra tells the premium screen where it was opened from; here
                    // it is select_enhance_quality.
                    premiumIntent.putExtra("source", "select_enhance_quality");
                    imagePickerActivity.albumLauncher.a(premiumIntent);
                    return;
                }
                return;
            case 1:
                SimpleDownloadImageFragment simpleDownloadImageFragment = (SimpleDownloadImageFragment) obj;
                // Unlike the other branches, the intent comes from the companion's createIntent,
                // with the source "download_image_banner".
                simpleDownloadImageFragment.startActivity(PremiumPlanActivity.Companion.createIntent(simpleDownloadImageFragment.a0(), "download_image_banner"));
                return;
            case 2:
                HomeActivity homeActivity = (HomeActivity) obj;
                Intent intent = new Intent(homeActivity, PremiumPlanActivity.class);
                // The intent is built by hand with the source home_pro_icon.
                intent.putExtra("source", "home_pro_icon");
                homeActivity.startActivity(intent);
                return;
            case 3:
                // With no selected product the click does nothing. Otherwise both analytics events
                // are logged before any billing work, so PURCHASING is recorded even when the flow
                // later fails or returns early.
                PremiumPlanActivity premiumPlanActivity = (PremiumPlanActivity) obj;
                SubscriptionAdapter subscriptionAdapter = premiumPlanActivity.adapter;
                ProductItem productItem = subscriptionAdapter.selectedProduct;
                if (productItem != null) {
                    String productId = productItem.getProductId();
                    AnalyticsEvent clickEvent = new AnalyticsEvent("PREMIUM_PLAN_CLICK_SUBSCRIBE");
                    clickEvent.putParams(vj0.d(new Pair2<>("product_id", productId)));
                    clickEvent.log();
                    BackgroundRemovalBase viewModel = premiumPlanActivity.getViewModel();
                    String purchasingProductId = productItem.getProductId();
                    AnalyticsEvent purchasingEvent = new AnalyticsEvent("PREMIUM_PLAN_PURCHASING");
                    purchasingEvent.putParams(vj0.d(new Pair2<>("product_id", purchasingProductId)));
                    purchasingEvent.log();
                    // The newer ProductInfo path is used when productDetails is present; otherwise
                    // the older SkuDetails path is used. If neither exists, the click ends quietly
                    // after the two events, with no failure event.
                    ProductInfo productDetails = productItem.productDetails;
                    PurchaseFlowParams flowParams;
                    if (productDetails != null) {
                        PurchaseFlowParams.Builder flowBuilder = new PurchaseFlowParams.Builder();
                        PurchaseFlowParams.ProductParams.Builder productBuilder = new PurchaseFlowParams.ProductParams.Builder();
                        productBuilder.productDetails = productDetails;
                        if (productDetails.getOneTimePurchaseOffer() != null) {
                            productBuilder.offerToken = productDetails.getOneTimePurchaseOffer().offerToken;
                        }
                        // The token left on the builder is the selected subscription offer's
                        // token, read from the offerDetails state, or an empty string when that
                        // state holds null.
                        ProductInfo.SubscriptionOffer offer = (ProductInfo.SubscriptionOffer) productItem.offerDetails.getValue();
                        String offerToken = offer != null ? offer.offerToken : null;
                        productBuilder.offerToken = offerToken == null ? "" : offerToken;
                        // productDetails was just assigned from a value checked non-null above, so
                        // this guard cannot throw on this path.
                        if (productBuilder.productDetails == null) {
                            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                        }
                        List productParams = d6_2.q(new PurchaseFlowParams.ProductParams(productBuilder));
                        // The builder gets a new ArrayList rather than the list returned on the
                        // line above.
                        flowBuilder.productParamsList = new ArrayList<>(productParams);
                        flowParams = flowBuilder.build();
                    } else {
                        SkuDetails skuDetails = productItem.skuDetails;
                        if (skuDetails == null) {
                            return;
                        }
                        PurchaseFlowParams.Builder flowBuilder = new PurchaseFlowParams.Builder();
                        ArrayList skuList = new ArrayList<>();
                        skuList.add(skuDetails);
                        flowBuilder.skuDetailsList = skuList;
                        flowParams = flowBuilder.build();
                    }
                    // When the repository reports no connection, no launch is tried. A reconnect
                    // is requested and a result with code -1 is built, so the failure logging at
                    // the end of this case still runs for this click.
                    SubscriptionRepository subscriptionRepository = viewModel.subscriptionRepository;
                    PurchaseResult purchaseResult;
                    if (!subscriptionRepository.isConnected()) {
                        Exception exc = new Exception("launchBillingFlow: BillingClient is not ready");
                        Logger.Forest logger = Logger.forest;
                        logger.tag("LogService");
                        logger.error(exc, "launchBillingFlow");
                        // Only the reconnect is started here; this click still fails, and the user
                        // must tap again once the connection is up.
                        subscriptionRepository.connectBillingClient();
                        purchaseResult = new PurchaseResult();
                        purchaseResult.responseCode = -1;
                        purchaseResult.debugMessage = "BillingClient is not ready";
                    } else {
                        // Each failing check sets purchaseResult, reports it through
                        // notifyPurchaseResult and ends the labelled block. The label lets the
                        // offer-token check leave from deep inside the bundle building.
                        PlayBillingClient billingClient = subscriptionRepository.billingClient;
                        // Same checks and request bundle as the billing client's own launch of the purchase flow
                        launchFlow:
                        {
                            // The client's own isReady is checked separately from the repository's
                            // isConnected; failing it gives SERVICE_DISCONNECTED.
                            if (!billingClient.isReady()) {
                                purchaseResult = BillingResults.SERVICE_DISCONNECTED;
                                billingClient.notifyPurchaseResult(purchaseResult);
                            } else {
                                // Only the first SKU, or else the first product, supplies the
                                // product id and type sent with the launch request.
                                ArrayList skuDetailsList = new ArrayList<>();
                                skuDetailsList.addAll(flowParams.skuDetailsList);
                                List productParamsList = flowParams.productParamsList;
                                Iterator skuIterator = skuDetailsList.iterator();
                                SkuDetails firstSku = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                                Iterator paramsIterator = productParamsList.iterator();
                                PurchaseFlowParams.ProductParams firstProduct = (PurchaseFlowParams.ProductParams) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                                String productType;
                                String launchProductId;
                                // SKU details take precedence. When the SKU list is empty, the
                                // first ProductParams must exist, or reading its productDetails
                                // throws NullPointerException.
                                if (firstSku != null) {
                                    launchProductId = firstSku.getSku();
                                    productType = firstSku.getType();
                                } else {
                                    ProductInfo firstDetails = firstProduct.productDetails;
                                    launchProductId = firstDetails.productId;
                                    productType = firstDetails.productType;
                                }
                                // The capability checks run in a fixed order and the first failure
                                // wins. For example, a "subs" product on a client without
                                // subscription support gets SUBSCRIPTIONS_NOT_SUPPORTED even if
                                // later checks would also fail.
                                if (productType.equals("subs") && !billingClient.subscriptionsSupported) {
                                    purchaseResult = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                                    billingClient.notifyPurchaseResult(purchaseResult);
                                } else if ((flowParams.accountId != null || flowParams.profileId != null
                                        || flowParams.updateParams.prorationMode != 0 || flowParams.requiresExtraParams
                                        || flowParams.offerPersonalized) && !billingClient.extraParamsSupported) {
                                    purchaseResult = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                                    billingClient.notifyPurchaseResult(purchaseResult);
                                } else if (skuDetailsList.size() > 1 && !billingClient.multiItemSupported) {
                                    purchaseResult = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                                    billingClient.notifyPurchaseResult(purchaseResult);
                                } else if (!productParamsList.isEmpty() && !billingClient.productDetailsSupported) {
                                    purchaseResult = BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED;
                                    billingClient.notifyPurchaseResult(purchaseResult);
                                } else {
                                    // With extra-params support, a request Bundle is built and a
                                    // LaunchFlowTask is submitted. Without it, a
                                    // LegacyLaunchFlowTask gets only the id and type, so none of
                                    // the bundle options are sent.
                                    boolean extraParamsSupported = billingClient.extraParamsSupported;
                                    Handler uiHandler = billingClient.uiHandler;
                                    Activity launchActivity;
                                    Future future;
                                    if (extraParamsSupported) {
                                        boolean apiV9Supported = billingClient.apiV9Supported;
                                        boolean pendingPurchasesEnabled = billingClient.pendingPurchasesEnabled;
                                        boolean alternativeBillingEnabled = billingClient.alternativeBillingEnabled;
                                        Bundle bundle = new Bundle();
                                        // Each optional key is added only when its value is set,
                                        // so an empty string or a zero prorationMode leaves that
                                        // key absent.
                                        bundle.putString("playBillingLibraryVersion", billingClient.libraryVersion);
                                        int prorationMode = flowParams.updateParams.prorationMode;
                                        if (prorationMode != 0) {
                                            bundle.putInt("prorationMode", prorationMode);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.accountId)) {
                                            bundle.putString("accountId", flowParams.accountId);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.profileId)) {
                                            bundle.putString("obfuscatedProfileId", flowParams.profileId);
                                        }
                                        if (flowParams.offerPersonalized) {
                                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putStringArrayList("skusToReplace",
                                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }
                                        if (!TextUtils.isEmpty(flowParams.updateParams.oldPurchaseToken)) {
                                            bundle.putString("oldSkuPurchaseToken", flowParams.updateParams.oldPurchaseToken);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("originalExternalTransactionId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }
                                        // Pending purchases are flagged only when the client
                                        // supports the v9 level and also has them enabled.
                                        if (apiV9Supported && pendingPurchasesEnabled) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        if (alternativeBillingEnabled) {
                                            bundle.putBoolean("enableAlternativeBilling", true);
                                        }
                                        List paramsList;
                                        // SKU path: the per-SKU lists are filled in step, so index
                                        // i of each list belongs to SKU i, with empty strings and
                                        // zeros kept as placeholders. skuDetailsTokens differs:
                                        // empty tokens are dropped, so its indices can be shorter
                                        // than the SKU list.
                                        if (!skuDetailsList.isEmpty()) {
                                            ArrayList<String> skuTokens = new ArrayList<>();
                                            ArrayList<String> offerIdTokens = new ArrayList<>();
                                            ArrayList<String> offerIds = new ArrayList<>();
                                            ArrayList<Integer> offerTypes = new ArrayList<>();
                                            ArrayList<String> serializedDocIds = new ArrayList<>();
                                            boolean hasOfferIdToken = false;
                                            boolean hasOfferId = false;
                                            int hasOfferType = 0;
                                            boolean hasSerializedDocId = false;
                                            for (SkuDetails sku : (ArrayList<SkuDetails>) skuDetailsList) {
                                                // Each SKU's fields are read from its JSON object b;
                                                // optString and optInt give "" and 0 for missing
                                                // keys, so a missing field never throws.
                                                boolean noSkuToken = sku.b.optString("skuDetailsToken").isEmpty();
                                                JSONObject json = sku.b;
                                                if (!noSkuToken) {
                                                    skuTokens.add(json.optString("skuDetailsToken"));
                                                }
                                                String offerIdToken = json.optString("offerIdToken");
                                                if (offerIdToken.isEmpty()) {
                                                    // The camelCase key is tried first; an empty or
                                                    // missing value falls back to offer_id_token.
                                                    offerIdToken = json.optString("offer_id_token");
                                                }
                                                String offerId = json.optString("offer_id");
                                                int offerType = json.optInt("offer_type");
                                                String serializedDocId = json.optString("serializedDocid");
                                                offerIdTokens.add(offerIdToken);
                                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                                offerIds.add(offerId);
                                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                                offerTypes.add(Integer.valueOf(offerType));
                                                // Used as a flag. For example, offer types 0 and 2
                                                // set it to 1, so SKU_OFFER_TYPE_LIST [0, 2] is
                                                // sent; types 0 and 0 leave it 0, and the list is
                                                // left out.
                                                hasOfferType |= offerType != 0 ? 1 : 0;
                                                hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                                serializedDocIds.add(serializedDocId);
                                            }
                                            // Every branch sets launchActivity to the premium
                                            // screen; it both supplies the proxy-package extra and
                                            // starts the proxy activity.
                                            launchActivity = premiumPlanActivity;
                                            paramsList = productParamsList;
                                            if (!skuTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuTokens);
                                            }
                                            if (hasOfferIdToken) {
                                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                            }
                                            if (hasOfferId) {
                                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                            }
                                            if (hasOfferType != 0) {
                                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                            }
                                            if (hasSerializedDocId) {
                                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                            }
                                            // The first SKU travels as the main id and the rest go
                                            // as parallel lists. For example, three SKUs give
                                            // additionalSkus and additionalSkuTypes two entries
                                            // each, for SKUs 1 and 2.
                                            if (skuDetailsList.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                                for (int i = 1; i < skuDetailsList.size(); i++) {
                                                    additionalSkus.add(((SkuDetails) skuDetailsList.get(i)).getSku());
                                                    additionalSkuTypes.add(((SkuDetails) skuDetailsList.get(i)).getType());
                                                }
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        } else {
                                            launchActivity = premiumPlanActivity;
                                            paramsList = productParamsList;
                                            // The capacity size - 1 cannot be negative here: on
                                            // this branch the SKU list is empty, so an empty
                                            // product list would already have thrown when the
                                            // first product's details were read.
                                            ArrayList<String> additionalSkus = new ArrayList<>(paramsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(paramsList.size() - 1);
                                            ArrayList<String> skuTokens = new ArrayList<>();
                                            ArrayList<String> offerTokens = new ArrayList<>();
                                            for (int i = 0; i < paramsList.size(); i++) {
                                                PurchaseFlowParams.ProductParams productParam = (PurchaseFlowParams.ProductParams) paramsList.get(i);
                                                ProductInfo details = productParam.productDetails;
                                                if (!details.detailsToken.isEmpty()) {
                                                    skuTokens.add(details.detailsToken);
                                                }
                                                // Unlike the SKU path, this adds one offer token per
                                                // product, empty ones included.
                                                // SKU_OFFER_ID_TOKEN_LIST is therefore always put on
                                                // this path, and the offer-token capability check
                                                // below always applies to it.
                                                offerTokens.add(productParam.offerToken);
                                                // Index 0 is the main product sent with the request;
                                                // only later products become additionalSkus.
                                                if (i > 0) {
                                                    additionalSkus.add(((PurchaseFlowParams.ProductParams) paramsList.get(i)).productDetails.productId);
                                                    additionalSkuTypes.add(((PurchaseFlowParams.ProductParams) paramsList.get(i)).productDetails.productType);
                                                }
                                            }
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                            if (!skuTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuTokens);
                                            }
                                            if (!additionalSkus.isEmpty()) {
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        }
                                        // This check runs after the bundle is built because it
                                        // depends on which keys were added.
                                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.offerTokenSupported) {
                                            purchaseResult = BillingResults.OFFER_TOKEN_NOT_SUPPORTED;
                                            billingClient.notifyPurchaseResult(purchaseResult);
                                            break launchFlow;
                                        }
                                        JSONObject firstSkuJson;
                                        int hasSkuPackage;
                                        // The package name comes from the first SKU's JSON, or
                                        // else from the first product's JSON. hasSkuPackage
                                        // records whether one was found, and it feeds the API
                                        // level choice below.
                                        if (firstSku == null
                                                || TextUtils.isEmpty((firstSkuJson = firstSku.b).optString("packageName"))) {
                                            if (firstProduct != null) {
                                                ProductInfo firstProductDetails = firstProduct.productDetails;
                                                if (!TextUtils.isEmpty(firstProductDetails.json.optString("packageName"))) {
                                                    bundle.putString("skuPackageName",
                                                            firstProductDetails.json.optString("packageName"));
                                                    hasSkuPackage = 1;
                                                } else {
                                                    hasSkuPackage = 0;
                                                }
                                            } else {
                                                hasSkuPackage = 0;
                                            }
                                        } else {
                                            bundle.putString("skuPackageName", firstSkuJson.optString("packageName"));
                                            hasSkuPackage = 1;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        Intent launchIntent = launchActivity.getIntent();
                                        // A PROXY_PACKAGE extra on the screen's launching intent
                                        // is forwarded together with that package's versionName; a
                                        // package that is not installed is sent as "package not
                                        // found" rather than failing the launch.
                                        if (launchIntent != null && !TextUtils.isEmpty(launchIntent.getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = launchIntent.getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", proxyPackage);
                                            try {
                                                bundle.putString("proxyPackageVersion",
                                                        billingClient.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException ex) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // The highest level that applies is chosen. 17 needs
                                        // product-details support and a non-empty product list; 15
                                        // needs v15 support and a package name; then 9 if
                                        // supported, else 6. For example, a SKU-only request
                                        // carrying a package name on a v15 client uses 15.
                                        int apiVersion = billingClient.productDetailsSupported && !paramsList.isEmpty() ? 17
                                                : billingClient.apiV15Supported && hasSkuPackage != 0 ? 15
                                                : billingClient.apiV9Supported ? 9 : 6;
                                        future = billingClient.submitTask(new LaunchFlowTask(billingClient, apiVersion, launchProductId, productType, flowParams, bundle), 5000L, null, uiHandler);
                                    } else {
                                        launchActivity = premiumPlanActivity;
                                        future = billingClient.submitTask(new LegacyLaunchFlowTask(billingClient, launchProductId, productType, 0), 5000L, null, uiHandler);
                                    }
                                    // The click thread waits up to 5000 ms for the response
                                    // bundle. A non-zero code, a timeout, a cancellation or any
                                    // other exception reports a failure and leaves the block; only
                                    // a started proxy activity reaches OK.
                                    awaitBuyIntent:
                                    {
                                        try {
                                            Bundle responseBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                            int responseCode = BillingBundleUtils.getResponseCode(responseBundle, "BillingClient");
                                            String debugMessage = BillingBundleUtils.getDebugMessage(responseBundle, "BillingClient");
                                            // A zero code means the bundle should carry
                                            // BUY_INTENT, which is handed to ProxyBillingActivity
                                            // and started from the premium screen.
                                            if (responseCode != 0) {
                                                purchaseResult = new PurchaseResult();
                                                purchaseResult.responseCode = responseCode;
                                                purchaseResult.debugMessage = debugMessage;
                                                billingClient.notifyPurchaseResult(purchaseResult);
                                                break awaitBuyIntent;
                                            }
                                            Intent proxyIntent = new Intent(launchActivity, ProxyBillingActivity.class);
                                            proxyIntent.putExtra("BUY_INTENT",
                                                    (PendingIntent) responseBundle.getParcelable("BUY_INTENT"));
                                            launchActivity.startActivity(proxyIntent);
                                        } catch (TimeoutException | CancellationException ex) {
                                            purchaseResult = BillingResults.SERVICE_TIMEOUT;
                                            billingClient.notifyPurchaseResult(purchaseResult);
                                            break awaitBuyIntent;
                                        } catch (Exception ex) {
                                            purchaseResult = BillingResults.SERVICE_DISCONNECTED;
                                            billingClient.notifyPurchaseResult(purchaseResult);
                                            break awaitBuyIntent;
                                        }
                                        // OK here only records that the purchase screen was
                                        // started; nothing in this method waits for the purchase
                                        // itself.
                                        purchaseResult = BillingResults.OK;
                                    }
                                }
                            }
                        }
                    }
                    // Every non-zero code is logged both as an exception and as a failure event,
                    // including the -1 built for a disconnected repository. That -1 is sent as
                    // response_code "-1".
                    if (purchaseResult.responseCode != 0) {
                        PurchaseFailedException purchaseFailedException = new PurchaseFailedException("Unable to purchase product "
                                + productItem.getProductId() + ", error: " + purchaseResult.debugMessage);
                        Logger.forest.logException(purchaseFailedException);
                        String failedProductId = productItem.getProductId();
                        int failedResponseCode = purchaseResult.responseCode;
                        AnalyticsEvent failedEvent = new AnalyticsEvent("PREMIUM_PLAN_PURCHASED_FAILED");
                        Pair2[] eventParams = new Pair2[2];
                        eventParams[0] = new Pair2<>("product_id", failedProductId);
                        String responseCodeText = String.valueOf(failedResponseCode);
                        eventParams[1] = new Pair2<>("response_code", responseCodeText);
                        failedEvent.putParams(vj0.d(eventParams));
                        failedEvent.log();
                    }
                }
                return;
            default:
                // Redo moves the top of the redo stack onto the undo stack and restores the UI
                // from the entry now on top. With an empty redo stack, the state is left unchanged
                // but the click is still logged.
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) obj;
                EditBackgroundViewModel editViewModel = editBackgroundFragment.getViewModel();
                Stack stack = editViewModel.redoStack;
                if (!stack.isEmpty()) {
                    Stack stack2 = editViewModel.undoStack;
                    stack2.add(stack.pop());
                    EditBackgroundViewModel.HistoryParams historyParams = (EditBackgroundViewModel.HistoryParams) stack2.peek();
                    MutableStateFlow state;
                    Object currentValue;
                    EditBackgroundUiModel editBackgroundUiModel;
                    int selectedIndex;
                    // Retry until the state update wins the compare-and-set
                    do {
                        // Every retry reads the state again, so a concurrent update is not
                        // overwritten with stale fields.
                        state = editViewModel.state;
                        currentValue = state.getValue();
                        editBackgroundUiModel = (EditBackgroundUiModel) currentValue;
                        List<BackgroundGroup> list = ((EditBackgroundUiModel) state.getValue()).backgroundTypes;
                        if (list != null) {
                            Pair2 selectedItem = historyParams.selectedItem;
                            // The index is that of the history entry's group in the current
                            // backgroundTypes; a null selectedItem searches for null.
                            Integer index = list.indexOf(selectedItem != null ? (BackgroundGroup) selectedItem.second : null);
                            if (index.intValue() == -1) {
                                index = null;
                            }
                            if (index != null) {
                                selectedIndex = index;
                                // In a do-while, continue jumps straight to the loop condition, so
                                // the found index goes into compareAndSet and the fallback to 0 is
                                // skipped.
                                continue;
                            }
                        }
                        // Reached when backgroundTypes is null or does not contain the group, so
                        // the first group is selected.
                        selectedIndex = 0;
                    } while (!state.compareAndSet(currentValue,
                            EditBackgroundUiModel.copy$default(editBackgroundUiModel, null, null, selectedIndex,
                                    historyParams.selectedItem, historyParams.opacity, historyParams.blur, null, null, false, 451)));
                }
                // Logged on every redo click, even when there was nothing to redo.
                AppUiUtils.logEvent("REMOVEBG_EDITBG_CLICK_REDO");
                return;
        }
    }
}

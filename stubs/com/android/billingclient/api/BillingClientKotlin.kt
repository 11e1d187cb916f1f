// Stand-in for Google Play Billing KTX (com.android.billingclient:billing-ktx), which Maven Central does not serve.
@file:JvmName("BillingClientKotlinKt")
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

/**
 * Unlike the real class, which parses store JSON, products here come from arguments: INAPP gets
 * only a one-time offer, any other type one subscription offer.
 */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    suspendCancellableCoroutine { c -> queryProductDetailsAsync(params) { r, list -> c.resume(ProductDetailsResult(r, list)) } }

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    suspendCancellableCoroutine { c -> querySkuDetailsAsync(params) { r, list -> c.resume(SkuDetailsResult(r, list)) } }

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    suspendCancellableCoroutine { c -> queryPurchasesAsync(params) { r, list -> c.resume(PurchasesResult(r, list)) } }

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCancellableCoroutine { c -> acknowledgePurchase(params) { r -> c.resume(r) } }

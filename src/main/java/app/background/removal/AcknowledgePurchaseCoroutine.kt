/*
 * Acknowledges a purchase token through the repository's billing client and reports whether the
 * result came back with code 0. The token goes into a params object, and a listener wraps a
 * deferred value. Each guard branch on the client completes that listener directly; the coroutine
 * then reads the deferred back as the result.
 */
package app.background.removal

import android.text.TextUtils
import com.google.android.gms.internal.measurement.d6_2
import ixvelio.app.remove.repository.SubscriptionRepository
import t5.f0_2
import t5.n0_2
import t5.o0_2

internal class AcknowledgePurchaseCoroutine(
    private val purchaseToken: String?, private val repository: SubscriptionRepository
) {
    suspend operator fun invoke(): Boolean {
        // A null token throws IllegalArgumentException before any billing work starts.
        val token = purchaseToken
            ?: throw IllegalArgumentException("Purchase token must be set")
        val acknowledgePurchaseParams = t5.a_2()
        acknowledgePurchaseParams.a = token
        val billingClient = repository.billingClient
        // With no billing client the result stays null, so invoke returns false instead of
        // throwing.
        val ackPurchaseResult = if (billingClient == null) {
            null
        } else {
            // Acknowledge through the billing client and wait for its result
            val deferred = d6_2.a()
            val listener = t5.d_2(deferred)
            if (!billingClient.G()) {
                listener.a(f0_2.l)
            } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                eb.i_2.a
                listener.a(f0_2.i)
            } else if (!billingClient.m) {
                listener.a(f0_2.b)
            } else if (billingClient.L(
                    n0_2(billingClient, acknowledgePurchaseParams, listener),
                    30000L,
                    o0_2(listener),
                    billingClient.I()
                ) == null
            ) {
                // When L returns null, the listener is completed with K()'s value instead.
                listener.a(billingClient.K())
            }
            deferred.s() as t5.j_2
        }
        // Only a non-null result whose a equals 0 counts as acknowledged. A result with a = 1, or
        // a missing client, both give false.
        return ackPurchaseResult?.a == 0
    }
}

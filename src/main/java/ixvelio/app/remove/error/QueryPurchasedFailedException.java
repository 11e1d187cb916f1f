/*
 * A final Throwable type, annotated @Keep, carrying only the message string supplied at
 * construction time.
 */
package ixvelio.app.remove.error;

import androidx.annotation.Keep;

import vi.Intrinsics;

@Keep
public final class QueryPurchasedFailedException extends Throwable {
    public QueryPurchasedFailedException(String message) {
        super(message);
        Intrinsics.f(message, "message");
    }
}

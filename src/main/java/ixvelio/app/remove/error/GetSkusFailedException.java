/*
 * A kept final Throwable type holding nothing but the message given at construction.
 */
package ixvelio.app.remove.error;

import androidx.annotation.Keep;

import vi.Intrinsics;

@Keep
public final class GetSkusFailedException extends Throwable {
    public GetSkusFailedException(String message) {
        super(message);
        Intrinsics.f(message, "message");
    }
}

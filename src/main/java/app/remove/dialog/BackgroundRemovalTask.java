/*
 * View model for background removal that only forwards its four dependencies to
 * BackgroundRemovalBase and then calls initialize. The base constructor runs before the null
 * checks here, so it receives the arguments unchecked. initialize runs last, after the base state
 * is built and all four arguments have passed their checks.
 */
package app.remove.dialog;

import android.content.Context;

import app.remove.base.BackgroundRemovalBase;
import app.network.ApiService;
import app.background.removal.BitmapHandler;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class BackgroundRemovalTask extends BackgroundRemovalBase {

    public BackgroundRemovalTask(Context context, ApiService call, BitmapHandler bitmapHandler, SubscriptionRepository subscriptionRepository) {
        super(context, call, bitmapHandler, subscriptionRepository);
        Intrinsics.checkNotNullParameter(bitmapHandler, "bitmapHandler");
        Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(call, "call");
        this.initialize();
    }
}

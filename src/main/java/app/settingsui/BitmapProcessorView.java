/*
 * BackgroundRemovalBase subclass adding no behaviour of its own: it forwards its four dependencies
 * to the base constructor, checks each for null, then calls initialize().
 */
package app.settingsui;

import android.content.Context;

import app.remove.base.BackgroundRemovalBase;

import app.network.ApiService;

import app.background.removal.BitmapHandler;

import ixvelio.app.remove.repository.SubscriptionRepository;

import vi.Intrinsics;

public final class BitmapProcessorView extends BackgroundRemovalBase {

    public BitmapProcessorView(Context rapp, ApiService apiService, BitmapHandler bitmapH, SubscriptionRepository subsRepo) {
        super(rapp, apiService, bitmapH, subsRepo);
        Intrinsics.checkNotNullParameter(bitmapH, "bitmapHandler");
        Intrinsics.checkNotNullParameter(subsRepo, "subscriptionRepository");
        Intrinsics.checkNotNullParameter(rapp, "context");
        Intrinsics.checkNotNullParameter(apiService, "call");
        // Java runs the super call before these checks, so a null argument reaches the base
        // constructor first; initialize() runs only after all four checks pass.
        initialize();
    }

}

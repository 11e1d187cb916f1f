/*
 * View model for the render-quality sheet. It passes context, API service, bitmap handler and
 * subscription repository to BackgroundRemovalBase, and additionally keeps an AnimeRepository.
 * ViewModelInitializer obtains it through Koin, and the sheet reads its inherited bitmapHandler.
 */
package app.quality;

import android.content.Context;

import app.background.removal.AnimeRepository;
import app.background.removal.BitmapHandler;

import app.network.ApiService;

import app.remove.base.BackgroundRemovalBase;

import ixvelio.app.remove.repository.SubscriptionRepository;

import kotlin.jvm.internal.Intrinsics;

public final class RenderRequest extends BackgroundRemovalBase {
    public final AnimeRepository animeRepository;

    public RenderRequest(BitmapHandler bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, ApiService call, AnimeRepository animeRepository) {
        // super must run first, so the null checks below come only after the base has received the
        // arguments, in the order context, call, bitmapHandler, subscriptionRepository.
        super(context, call, bitmapHandler, subscriptionRepository);
        Intrinsics.checkNotNullParameter(bitmapHandler, "bitmapHandler");
        Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(animeRepository, "animeRepository");
        this.animeRepository = animeRepository;
    }
}

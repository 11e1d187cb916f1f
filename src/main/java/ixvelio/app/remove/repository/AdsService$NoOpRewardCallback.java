/*
 * A stateless one-argument callback that casts its argument to RewardedAd, passes it to
 * Intrinsics.f with the name "it", and returns Unit. showRewardAd hands the shared INSTANCE to
 * loadRewardAd, so the freshly loaded ad is only stored in its slot, not shown.
 */
package ixvelio.app.remove.repository;

import kotlin.jvm.functions.Function1;
import app.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.google.android.gms.ads.rewarded.RewardedAd;

public final class AdsService$NoOpRewardCallback extends Lambda implements Function1 {
   public static final AdsService$NoOpRewardCallback INSTANCE = new AdsService$NoOpRewardCallback();

   @Override
   public final Object invoke(Object it) {
      Intrinsics.f((RewardedAd) it, "it");
      return Unit.INSTANCE;
   }

   public AdsService$NoOpRewardCallback() {
      super(1);
   }
}

/*
 * Runnable for the premium plan screen. If the screen's recycler view can still scroll downward,
 * it calls f(130) on that view; otherwise it does nothing. It reads the activity's binding twice,
 * so it must run only after the binding is assigned.
 */
package app.premium;

import binding.ActivityPremiumPlanBinding;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class ScrollNudgeRunnable implements Runnable {
    public final PremiumPlanActivity activity;

    public ScrollNudgeRunnable(PremiumPlanActivity premiumPlanActivity) {
        this.activity = premiumPlanActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PremiumPlanActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityPremiumPlanBinding activityPremiumPlanBinding = activity.binding;
        if (activityPremiumPlanBinding == null) {
            // This is Kotlin's lateinit failure: it always throws, naming "binding", so the throw
            // null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // canScrollVertically(1) checks the downward direction; once the list is at its bottom,
        // the run has no effect.
        if (activityPremiumPlanBinding.recyclerView.canScrollVertically(1)) {
            ActivityPremiumPlanBinding activityPremiumPlanBinding2 = activity.binding;
            if (activityPremiumPlanBinding2 != null) {
                activityPremiumPlanBinding2.recyclerView.f(130);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}

/*
 * Zero-argument callback for PremiumPlanActivity. When the screen's "source" extra is one of four
 * listed popup names, it returns a result with that source and closes the screen; for any other
 * source it does nothing.
 */
package app.premium;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.internal.measurement.d6_2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class PremiumResultLambda extends Lambda implements Function0 {
    public final PremiumPlanActivity activity;

    public PremiumResultLambda(PremiumPlanActivity premiumPlanActivity) {
        super(0);
        this.activity = premiumPlanActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Iterable sources = (Iterable) java.util.Arrays.asList(new String[]{"select_tier_popup", "select_enhance_download_popup", "select_enhance_quality", "image_enhance_more_face_detected"});
        Activity activity = this.activity;
        // A missing extra reads as null, which the list never contains, so the screen stays open.
        if (CollectionsKt.contains(sources, activity.getIntent().getStringExtra("source"))) {
            Intent intent = new Intent();
            intent.putExtra("source", activity.getIntent().getStringExtra("source"));
            Unit unit = Unit.INSTANCE;
            // -1 is Activity.RESULT_OK, and the result intent carries the same source string the
            // screen was started with.
            activity.setResult(-1, intent);
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}

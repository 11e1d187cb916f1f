/*
 * Click listener shared by four screens, where the kind number picks both the action and the type
 * the stored target is cast to. Kind 0 dismisses the quality sheet, and kind 1 sets a rating of 5.
 * Kind 2 shows ads and then checks results. Any other value saves the restored image. A kind
 * paired with the wrong target type fails its cast when the view is clicked.
 */
package app.remove.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity;
import ixvelio.app.remove.screen.restore.RestorationActivity;

public final class SheetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SheetClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        Object object = this.target;
        switch (n) {
            case 0: {
                ImageQualityDialog this$0 = (ImageQualityDialog) object;
                int defaultId = ImageQualityDialog.DEFAULT_ID;
                Intrinsics.checkNotNullParameter((Object) this$0, (String) "this$0");
                // Dismissal runs ImageQualityDialog.onDismiss, which logs the tier-sheet close
                // event.
                this$0.dismiss();
                return;
            }
            case 1: {
                RatingDialog this$0 = (RatingDialog) object;
                Intrinsics.checkNotNullParameter((Object) this$0, (String) "this$0");
                this$0.setRating(5);
                return;
            }
            case 2: {
                QuaroVikActivity this$0 = (QuaroVikActivity) object;
                int defaultFlag = QuaroVikActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter((Object) this$0, (String) "this$0");
                // Ads are shown first, then checkResults is called, in that order on every click.
                this$0.showAds();
                this$0.getViewModel().checkResults();
                return;
            }
            default: {
                RestorationActivity this$0 = (RestorationActivity) object;
                Intrinsics.checkNotNullParameter((Object) this$0, (String) "this$0");
                this$0.getViewModel().saveImage();
                return;
            }
        }
    }
}

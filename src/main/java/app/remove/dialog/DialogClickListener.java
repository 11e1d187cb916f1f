/*
 * Click listener whose kind picks one of six actions on a target cast to the matching type:
 * running the announcement dialog's close callback and dismissing it, rating 2, switching the
 * anime view model mode, hiding the enhance tutorial, toggling the picker's album panel, or acting
 * as back on the restoration screen. Kind values 5 and above all go to the restoration branch, so
 * a wrong kind shows up as a ClassCastException on click.
 */
package app.remove.dialog;

import android.view.View;

import analytics.AnalyticsEvent;
import binding.DetailScreenBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;
import ixvelio.app.remove.screen.restore.RestorationActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AnimeAnnouncementDialog announcementDialog = (AnimeAnnouncementDialog) target;
                Intrinsics.checkNotNullParameter(announcementDialog, "this$0");
                Function0<Unit> closeCallback = announcementDialog.closeCallback;
                // closeCallback is optional; it runs before dismiss, which happens either way.
                if (closeCallback != null) {
                    closeCallback.invoke();
                }
                announcementDialog.dismiss();
                break;
            case 1:
                RatingDialog ratingDialog = (RatingDialog) target;
                Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
                ratingDialog.setRating(2);
                break;
            case 2:
                QuaroVikActivity animeActivity = (QuaroVikActivity) target;
                int animeFlag = QuaroVikActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(animeActivity, "this$0");
                animeActivity.getViewModel().switchMode(2);
                break;
            case 3:
                EnhanceImageActivity enhanceActivity = (EnhanceImageActivity) target;
                // The dismiss event is sent before the overlay is hidden.
                Intrinsics.checkNotNullParameter(enhanceActivity, "this$0");
                new AnalyticsEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_DISMISS").send();
                enhanceActivity.hideTutorialOverlay();
                break;
            case 4:
                ImagePickerActivity pickerActivity = (ImagePickerActivity) target;
                Intrinsics.checkNotNullParameter(pickerActivity, "this$0");
                DetailScreenBinding binding = pickerActivity.getBinding();
                // getBinding may return null here; checkNotNull throws instead of continuing.
                Intrinsics.checkNotNull(binding);
                View layoutAlbum = binding.layoutAlbum;
                Intrinsics.checkNotNullExpressionValue(layoutAlbum, "binding.layoutAlbum");
                boolean visible = true;
                // 0 is View.VISIBLE, so only VISIBLE counts as visible; INVISIBLE and GONE both
                // leave visible false.
                if (layoutAlbum.getVisibility() != 0) {
                    visible = false;
                }
                // Passes the negation: for example, a panel at VISIBLE gives visible true and the
                // call receives false, while a GONE panel sends true.
                pickerActivity.toggleAlbumPanel(!visible);
                break;
            default:
                RestorationActivity restorationActivity = (RestorationActivity) target;
                Intrinsics.checkNotNullParameter(restorationActivity, "this$0");
                // Delegates to onBackPressed, so whatever back handling the activity defines also
                // runs for this click.
                restorationActivity.onBackPressed();
                break;
        }
    }
}

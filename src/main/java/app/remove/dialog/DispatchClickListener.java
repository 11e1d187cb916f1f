/*
 * Routes clicks from several screens through one listener class: the constructor stores a target
 * object and an integer kind, and onClick casts the target to the class for that kind and runs its
 * handler. Kind 0 runs the announcement dialog's close callback and dismisses it, and kind 1 runs
 * the fragment's action callback. Kind 2 and any unlisted kind send a back press to their
 * activity. Kind 3 switches the pending render request to fast rendering, notifies, logs and
 * dismisses.
 */
package app.remove.dialog;

import android.view.View;

import androidx.core.os.BundleKt;

import app.quality.RenderRequest;
import app.background.removal.AnimeRepository;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.restyle.RestyleActivity;
import analytics.AnalyticsEvent;
import app.quality.QualitySelectorSheet;
import style.EffectStyleApplier;
import app.quality.RenderType;

public final class DispatchClickListener implements View.OnClickListener {

    // Selects which screen's click handler runs for the target.
    public final int kind;
    /**
     * Must be an instance of the class that the case for kind casts to, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                EnhanceAnnouncementDialog dialog = (EnhanceAnnouncementDialog) target;
                int i2 = EnhanceAnnouncementDialog.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
                kotlin.jvm.functions.Function0<kotlin.Unit> callback = dialog.onCloseCallback;
                // The callback is optional; when it is null nothing runs, but the dialog is still
                // dismissed.
                if (callback != null) {
                    callback.invoke();
                }
                dialog.dismiss();
                return;
            }
            case 1: {
                SimpleDownloadImageFragment fragment = (SimpleDownloadImageFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.functions.Function0<kotlin.Unit> callback = fragment.onActionClick;
                // With no callback set, a click on this fragment does nothing.
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            case 2: {
                EffectSelectionActivity activity = (EffectSelectionActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 3: {
                QualitySelectorSheet sheet = (QualitySelectorSheet) target;
                int i5 = QualitySelectorSheet.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sheet, "this$0");
                RenderRequest viewModel = (RenderRequest) sheet.viewModel.getValue();
                RenderType renderType = RenderType.FAST_RENDER;
                AnimeRepository repository = viewModel.animeRepository;
                // Replaces the repository's request with a copy that carries FAST_RENDER, so later
                // renders read the new type; the other arguments go to EffectStyleApplier.copy as
                // they stand.
                repository.request = EffectStyleApplier.copy(repository.request, null, renderType, 5);
                kotlin.jvm.functions.Function0<kotlin.Unit> callback = sheet.onQualitySelected;
                if (callback != null) {
                    callback.invoke();
                }
                // Runs after the callback, so a callback that throws also skips this log and the
                // dismiss.
                new AnalyticsEvent(BundleKt.bundleOf(new kotlin.Pair<>("quality", "simple")), "ANIME_QUALITY_SELECTOR_SELECT_QUALITY").log();
                sheet.dismiss();
                return;
            }
            // Every kind other than 0 to 3, negatives included, lands here, so the target must
            // then be a RestyleActivity.
            default: {
                RestyleActivity activity = (RestyleActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
        }
    }

    public DispatchClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}

package app.remove.dialog;

import android.view.View;

import com.google.android.gms.internal.ads.vj0;

import app.quality.RenderRequest;
import app.background.removal.AnimeRepository;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.restyle.RestyleActivity;
import u9.AnalyticsEvent;
import app.quality.QualitySelectorSheet;
import app.quality.QualitySelectorViewModel;
import app.quality.RenderType;

/**
 * One listener class serves several screens: kind selects the branch, and target must be of the
 * type that branch casts to, or the cast throws ClassCastException.
 */
public final class DispatchClickListener implements View.OnClickListener {

    // Selects which screen's click handler runs for the target.
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        // Any kind other than 0 to 3 falls through to the default branch, which treats target as a
        // RestyleActivity.
        switch (kind) {
            case 0: {
                EnhanceAnnouncementDialog dialog = (EnhanceAnnouncementDialog) target;
                int i2 = EnhanceAnnouncementDialog.DEFAULT_FLAG;
                vi.j_2.f(dialog, "this$0");
                ui.a_2<ii.m_2> callback = dialog.onCloseCallback;
                if (callback != null) {
                    callback.n();
                }
                // The close callback runs first, and h0 is then called whether or not a callback
                // was set.
                dialog.h0(false, false);
                return;
            }
            case 1: {
                SimpleDownloadImageFragment fragment = (SimpleDownloadImageFragment) target;
                int i3 = SimpleDownloadImageFragment.DEFAULT_INDEX;
                vi.j_2.f(fragment, "this$0");
                ui.a_2<ii.m_2> callback = fragment.onActionClick;
                if (callback != null) {
                    callback.n();
                }
                return;
            }
            case 2: {
                EffectSelectionActivity activity = (EffectSelectionActivity) target;
                int i4 = EffectSelectionActivity.DEFAULT_STATE;
                vi.j_2.f(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            case 3: {
                QualitySelectorSheet sheet = (QualitySelectorSheet) target;
                int i5 = QualitySelectorSheet.DEFAULT_STATE;
                vi.j_2.f(sheet, "this$0");
                QualitySelectorViewModel viewModel = (QualitySelectorViewModel) sheet.viewModel.getValue();
                RenderType renderType = RenderType.FAST_RENDER;
                AnimeRepository repository = viewModel.repository;
                // Kotlin copy$default mask 5 (binary 101) keeps the first and third fields of the
                // current request and replaces only the second with FAST_RENDER.
                repository.request = RenderRequest.copy$default(repository.request, null, renderType, 5);
                ui.a_2<ii.m_2> callback = sheet.onQualitySelected;
                if (callback != null) {
                    callback.n();
                }
                // This logs after the selection callback has run and before g0.
                new AnalyticsEvent(vj0.d(new ii.g_2<>("quality", "simple")), "ANIME_QUALITY_SELECTOR_SELECT_QUALITY").log();
                sheet.g0();
                return;
            }
            default: {
                RestyleActivity activity = (RestyleActivity) target;
                int i6 = RestyleActivity.DEFAULT_STATE;
                vi.j_2.f(activity, "this$0");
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

/*
 * Routes clicks for several screens through a single View.OnClickListener. The int type given at
 * construction picks the switch branch, and that branch decides what class target is cast to. Each
 * branch checks the cast target for null and then does one job: it dismisses a dialog, runs a
 * callback, starts an activity or shows a dialog, and some branches also log an analytics event.
 * Within this package, ErrorPopupFragment uses type 0 for its settings button.
 */
package app.remove.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.Unit;
import editor.OnWorldLoadedListener;
import binding.RemoveBackgroundBinding;
import timber.log.Timber;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.setting.SettingActivity;
import analytics.AnalyticsEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.colorpicker.ColorPickerDialogFragment;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Types 0 to 7 each have their own case, and every other value
     * falls to the default settings/rating branch.
     */
    public final int type;
    /**
     * The object the chosen branch acts on. Its runtime class must match the cast in that branch.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        // A type/target mismatch is not caught at construction; it throws ClassCastException only
        // when the view is clicked.
        switch (this.type) {
            case 0:
                ErrorPopupFragment this$0 = (ErrorPopupFragment) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.dismiss();
                return;
            case 1:
                SaveFinishDialogFragment this$02 = (SaveFinishDialogFragment) target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The new-image callback is optional, so a click does nothing when it is null.
                Function0<Unit> function0 = this$02.onNewImageCallback;
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            case 2:
                EffectSelectionActivity this$03 = (EffectSelectionActivity) target;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.getViewModel().markTutorialShown();
                new AnalyticsEvent("TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_BUTTON").log();
                return;
            case 3:
                ColorPickerDialogFragment this$04 = (ColorPickerDialogFragment) target;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                this$04.dismiss();
                new AnalyticsEvent("REMOVEBG_EDITBG_COLOR_PICKER_CLOSE").log();
                return;
            case 4:
                EnhanceImageActivity this$05 = (EnhanceImageActivity) target;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                this$05.onBackPressed();
                return;
            case 5:
                HomeActivity this$06 = (HomeActivity) target;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                Intent intent = new Intent(this$06, PremiumPlanActivity.class);
                intent.putExtra("source", "home_banner");
                this$06.startActivity(intent);
                return;
            case 6:
                PremiumPlanActivity this$07 = (PremiumPlanActivity) target;
                int i7 = PremiumPlanActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                new AnalyticsEvent("PREMIUM_PLAN_CLICK_TERMS_AND_POLICY").log();
                // The terms URL comes from string resources and opens through ACTION_VIEW. The
                // event is logged before the attempt, so it is counted even when the launch fails.
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(this$07.getString(R.string.terms_and_policy_url)));
                try {
                    this$07.startActivity(intent2);
                    return;
                } catch (Exception e) {
                    Timber.e(e);
                    return;
                }
            case 7:
                RemoveBackgroundMainEditorFragment this$08 = (RemoveBackgroundMainEditorFragment) target;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                RemoveBackgroundBinding removeBackgroundBinding = this$08.binding;
                // binding is null outside the fragment's view lifetime, and checkNotNull throws
                // NullPointerException in that case.
                Intrinsics.checkNotNull(removeBackgroundBinding);
                OnWorldLoadedListener listener = new OnWorldLoadedListener(this$08);
                // The listener runs once the editor view is ready, but the analytics event below
                // is logged at once, without waiting for it.
                removeBackgroundBinding.editorView.doOnReady(listener);
                new AnalyticsEvent("REMOVEBG_RESULT_CLICK_EDITBG").log();
                return;
            // Catches any type outside 0 to 7, so both 8 and -1 end up showing the rating dialog
            // from settings.
            default:
                SettingActivity this$09 = (SettingActivity) target;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                new AnalyticsEvent("SETTING_CLICK_RATE").log();
                RatingDialog.Companion.newInstance(false).show(this$09.getSupportFragmentManager(), "RatingDialogFragment");
                return;
        }
    }

    /**
     * Arguments come in (target, type) order, the reverse of the field order.
     */
    public ClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}

/*
 * Handles small navigation clicks. The integer given at construction picks one action for a target
 * that is cast to the type that action expects: closing a dialog, marking a tutorial as shown,
 * sending a typed color back through the parent fragment manager, opening the premium screen from
 * home, going back from the premium screen, or closing settings.
 */
package app.remove.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;
import app.colorpicker.ColorPickerDialogFragment;
import binding.ColorPickerBinding;
import kotlin.Pair;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

public final class NavClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public NavClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any case number other than 0 to 4 finishes a SettingActivity, so the target must be one.
        switch (this.caseId) {
            case 0:
                EnhanceModeDialogFragment enhanceModeDialogFragment = (EnhanceModeDialogFragment) this.target;
                enhanceModeDialogFragment.dismiss();
                return;
            case 1:
                EffectSelectionActivity effectSelectionActivity = (EffectSelectionActivity) this.target;
                // The tutorial is marked as shown before the dismiss event is logged.
                effectSelectionActivity.getViewModel().markTutorialShown();
                new AnalyticsEvent("TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_DISMISS").log();
                return;
            case 2:
                ColorPickerDialogFragment colorPickerDialogFragment = (ColorPickerDialogFragment) this.target;
                ColorPickerBinding colorPickerBinding = colorPickerDialogFragment.binding;
                // The input's raw text is sent without checks; an empty field sends an empty
                // string.
                String color = colorPickerBinding.colorInput.getText().toString();
                Bundle result = BundleKt.bundleOf(new Pair<>("bundle_color", color));
                // The color goes back through the fragment result keyed "color_picker"; a started
                // listener gets it at once, otherwise it is kept until the listener starts.
                colorPickerDialogFragment.getParentFragmentManager().setFragmentResult("color_picker", result);
                colorPickerDialogFragment.dismiss();
                return;
            case 3:
                HomeActivity homeActivity = (HomeActivity) this.target;
                Intent intent = new Intent(homeActivity, PremiumPlanActivity.class);
                // Opens the premium screen with the same home_pro_icon source used by the home
                // icon elsewhere.
                intent.putExtra("source", "home_pro_icon");
                homeActivity.startActivity(intent);
                return;
            case 4:
                PremiumPlanActivity premiumPlanActivity = (PremiumPlanActivity) this.target;
                premiumPlanActivity.onBackPressed();
                return;
            default:
                SettingActivity settingActivity = (SettingActivity) this.target;
                settingActivity.finish();
                return;
        }
    }
}

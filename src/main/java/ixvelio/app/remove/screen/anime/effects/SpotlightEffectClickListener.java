/*
 * Click handler for the effect shown in the tutorial overlay: it selects that effect through the
 * view model, marks the tutorial as shown, and logs an analytics event with the effect's style id.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.view.View;

import androidx.core.os.BundleKt;

import java.util.Map;

import ixvelio.app.remove.data.Effect;

public final class SpotlightEffectClickListener implements View.OnClickListener{

    public final EffectSelectionActivity activity;
    public final Effect effect;

    public SpotlightEffectClickListener(EffectSelectionActivity activity, Effect effect){
        this.activity = activity;
        this.effect = effect;
    }
    @Override
    public void onClick(View view) {
        activity.getViewModel().selectEffect(effect);
        activity.getViewModel().markTutorialShown();

        String id = effect.getStyleId();
        // A null style id is logged as an empty string.
        if (id == null) id = "";
        android.os.Bundle params = BundleKt.bundleOf(new kotlin.Pair<>("style_id", id));

        String event = "TUTORIAL_VIEW_ANIME_STYLE_PICKER_CLICK_SPOTLIGHT";

        new analytics.AnalyticsEvent(params, event).log();
    }
}

/*
 * Click handler for one effect item: it holds the controller and the effect it was made for, and
 * on click passes both, with the clicked view, to EffectsEpoxyController.onEffectClick.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.view.View;

import ixvelio.app.remove.data.Effect;

public final class EffectItemClickListener implements View.OnClickListener{

    public final EffectsEpoxyController controller;
    public final Effect effect;
    public EffectItemClickListener(EffectsEpoxyController controller, Effect effect){
        this.controller = controller;
        this.effect = effect;
    }
    @Override
    public void onClick(View view) {
        EffectsEpoxyController.onEffectClick(controller, effect, view);
    }
}

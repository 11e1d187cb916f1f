/*
 * Passes an effect picked on an effects page to the selection view model obtained from that page,
 * which applies the premium check and the selection.
 */
package ixvelio.app.remove.screen.anime.effects;

import ixvelio.app.remove.data.Effect;

public final class EffectSelectListener implements EffectsEpoxyController.Callback{
    public final EffectsPage screen;

    public EffectSelectListener(EffectsPage screen) {
        this.screen = screen;
    }

    @Override
    public void onEffectSelected(Effect it) {
        ((EffectSelectionViewModel) screen.viewModel.getValue()).selectEffect(it);
    }
}

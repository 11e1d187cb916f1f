/*
 * Routes a tap on a sky background item to the selection controller only when built with kind 5;
 * with any other kind the click does nothing.
 */
package callbacks;

import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;

import ixvelio.app.remove.screen.skywizard.SkyBackgroundItemView;
import ixvelio.app.remove.screen.skywizard.SkyBackgroundItemViewModel;
import ixvelio.app.remove.screen.skywizard.SkyBackgroundSelectionController;

/**
 * Merged click listener; kind 5 is a tap on a sky background in the sky editor's list.
 */
public final class SkyItemClickListener implements OnModelClickListener<SkyBackgroundItemViewModel, SkyBackgroundItemView> {
    /**
     * Typed as Object and cast only inside the kind-5 branch, so a target of the wrong type fails
     * with ClassCastException on click, not at construction.
     */
    private final Object target;
    private final int kind;

    public SkyItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(SkyBackgroundItemViewModel model, SkyBackgroundItemView view, View clickedView, int position) {
        if (kind == 5) {
            SkyBackgroundSelectionController.onItemClick((SkyBackgroundSelectionController) target, model, view, clickedView, position);
        }
    }
}

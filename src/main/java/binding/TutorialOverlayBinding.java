/*
 * Binds the anime tutorial overlay by looking up six child views under a root and storing them in
 * final fields. bind is the entry point; the constructor only stores what it is given.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView;

/**
 * Views of the anime style picker's tutorial overlay (layout/layout_anime_style_tutorial, inflated
 * from the picker's guideViewStub).
 */
public final class TutorialOverlayBinding {
    public final ConstraintLayout root;
    public final Button btnTutorialAction;
    public final View categories;
    public final View dummySecondSelectionItem;
    public final AnimeEffectItemView effectItem;
    public final View header;
    public final FrameLayout itemView;

    public TutorialOverlayBinding(ConstraintLayout root, Button btnTutorialAction, View categories,
            View dummySecondSelectionItem, AnimeEffectItemView effectItem, View header, FrameLayout itemView) {
        this.root = root;
        this.btnTutorialAction = btnTutorialAction;
        this.categories = categories;
        this.dummySecondSelectionItem = dummySecondSelectionItem;
        this.effectItem = effectItem;
        this.header = header;
        this.itemView = itemView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * findViewById searches the view and its descendants and returns null when an id is absent, so
     * a missing view becomes a null field rather than an error. Its generic return takes each
     * parameter's type, so a view of another type throws ClassCastException here, as does a root
     * that is not a ConstraintLayout.
     */
    public static TutorialOverlayBinding bind(View view) {
        return new TutorialOverlayBinding((ConstraintLayout) view, view.findViewById(R.id.btnTutorialAction),
                view.findViewById(R.id.categories), view.findViewById(R.id.dummy_second_selection_item),
                view.findViewById(R.id.effect_item), view.findViewById(R.id.header), view.findViewById(R.id.item_view));
    }
}

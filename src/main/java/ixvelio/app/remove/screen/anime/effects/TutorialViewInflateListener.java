/*
 * Finishes the tutorial overlay once its ViewStub inflates. It checks that every required child
 * view is present and wraps them in a TutorialOverlayBinding. It then wires the root, the action
 * button and the spotlight effect item to click handlers, shows the chosen effect in that item,
 * and stores the binding on the activity. If a child is absent, it throws with the resource name
 * of the first missing one.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.protobuf.j1_2;

import app.remove.dialog.ClickDispatcher;
import app.remove.dialog.NavClickListener;

import binding.TutorialOverlayBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.data.Effect;

public final class TutorialViewInflateListener implements ViewStub.OnInflateListener{
    public final EffectSelectionActivity activity;
    public final Effect effect;
    public TutorialViewInflateListener(EffectSelectionActivity activity, Effect effect){
        this.activity = activity;
        this.effect = effect;
    }
    @Override
    public void onInflate(ViewStub viewStub, View inflated) {
        // Look up each required child; missingId names the first one not found
        int missingId = R.id.arrow;
        // The arrow and message views are only checked for presence; the binding keeps the button,
        // categories, placeholder item, effect item, header and item frame.
        if ((ImageView) j1_2.f(R.id.arrow, inflated) != null) {
            missingId = R.id.btnTutorialAction;
            Button button = (Button) j1_2.f(R.id.btnTutorialAction, inflated);
            if (button != null) {
                missingId = R.id.categories;
                View categories = j1_2.f(R.id.categories, inflated);
                if (categories != null) {
                    missingId = R.id.dummy_second_selection_item;
                    View dummySecondSelectionItem = j1_2.f(R.id.dummy_second_selection_item, inflated);
                    if (dummySecondSelectionItem != null) {
                        missingId = R.id.effect_item;
                        AnimeEffectItemView effectItem = (AnimeEffectItemView) j1_2.f(R.id.effect_item, inflated);
                        if (effectItem != null) {
                            missingId = R.id.header;
                            View header = j1_2.f(R.id.header, inflated);
                            if (header != null) {
                                missingId = R.id.item_view;
                                FrameLayout itemView = (FrameLayout) j1_2.f(R.id.item_view, inflated);
                                if (itemView != null) {
                                    missingId = R.id.message;
                                    if ((TextView) j1_2.f(R.id.message, inflated) != null) {
                                        // The inflated view is cast to ConstraintLayout, so the
                                        // stub's layout must have that as its root or a
                                        // ClassCastException follows.
                                        ConstraintLayout root = (ConstraintLayout) inflated;
                                        TutorialOverlayBinding b = new TutorialOverlayBinding(root, button, categories,
                                                dummySecondSelectionItem, effectItem, header, itemView);
                                        root.setOnClickListener(new NavClickListener(activity,1));
                                        button.setOnClickListener(new ClickDispatcher(activity,2));
                                        // The spotlight listener is set before the effect is
                                        // bound, and both refer to the same effect.
                                        effectItem.setClickListener(new SpotlightEffectClickListener(activity,effect));
                                        effectItem.setEffect(effect);
                                        effectItem.bind();
                                        // Stored only after all the wiring succeeded, so the
                                        // activity never holds a binding for a partly checked
                                        // view.
                                        activity.tutorialBinding = b;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId was advanced just before each lookup, so it names the view that failed; for
        // example, a missing header gives the resource name for R.id.header.
        String message = "Missing required view with ID: ".concat(inflated.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}

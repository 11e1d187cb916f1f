/*
 * One click listener type for two uses, chosen by kind. Kind 0 treats owner as a
 * CategoryEpoxyController and payload as a Category and forwards to onCategoryClick. Any other
 * kind treats owner as a RemoveObjectActivity and payload as an optional Function0: the click
 * hides the AI tutorial, switches the bottom tools to AUTO mode, logs an analytics event and then
 * runs the callback if one was given. The casts are unchecked, so owner and payload must match the
 * kind.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.view.View;

import binding.RemoveObjectBinding;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import analytics.AnalyticsEvent;
import vi.Intrinsics;

public final class ItemClickListener
implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 for categories, any other value for the editor tutorial.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ItemClickListener(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            default: {
                RemoveObjectActivity activity = (RemoveObjectActivity) owner;
                kotlin.jvm.functions.Function0 onDone = (kotlin.jvm.functions.Function0) payload;
                int defaultIndex = RemoveObjectActivity.DEFAULT_INDEX;
                Intrinsics.f(activity, "this$0");
                activity.hideAiTutorial();
                RemoveObjectBinding binding = activity.binding;
                // A null binding ends in a throw instead of a silent skip.
                if (binding == null) {
                    Intrinsics.l("binding");
                    throw null;
                }
                // The mode switch comes before the event log and the callback, so onDone runs with
                // AUTO already selected.
                binding.bottomToolsView.selectMode(BottomToolsView.ToolMode.AUTO);
                new AnalyticsEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_SPOTLIGHT").log();
                if (onDone != null) {
                    onDone.invoke();
                }
                return;
            }
            case 0: {
                // The view is passed on, but the handler does not read it.
                CategoryEpoxyController.onCategoryClick((CategoryEpoxyController) owner, (Category) payload, view);
                return;
            }
        }
    }
}

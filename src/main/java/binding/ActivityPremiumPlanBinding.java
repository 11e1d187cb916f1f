package binding;

import androidx.core.widget.NestedScrollView;

/**
 * The premium screen's binding as ScrollNudgeRunnable reads it: the scroll view that holds the plan
 * list, with its two calls under the names that code uses. EnhanceImageViewModel (the activity's
 * binding) extends it.
 */
public abstract class ActivityPremiumPlanBinding {
    public final ScrollNudge recyclerView;

    protected ActivityPremiumPlanBinding(NestedScrollView scrollView) {
        this.recyclerView = new ScrollNudge(scrollView);
    }

    /** The plan screen's NestedScrollView: canScrollVertically, and f(direction) = fullScroll(direction). */
    public static final class ScrollNudge {
        public final NestedScrollView view;

        ScrollNudge(NestedScrollView view) {
            this.view = view;
        }

        public boolean canScrollVertically(int direction) {
            return view.canScrollVertically(direction);
        }

        /** fullScroll(direction): 130 (View.FOCUS_DOWN) scrolls to the bottom. */
        public boolean f(int direction) {
            return view.fullScroll(direction);
        }
    }
}

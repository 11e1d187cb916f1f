/*
 * Lays items out horizontally, not reversed, and scrolls so a target item ends up centred. Smooth
 * scrolls reuse one CenterSmoothScroller whose distance rule aligns the item's centre with the
 * list's centre. Instant scrolls compute a start offset from the item's laid-out width, and fall
 * back to a plain scroll when the item has no view yet.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollCenterLayoutManager extends LinearLayoutManager {
    /**
     * One scroller instance is reused; each smoothScrollToPosition call gives it a new target and
     * starts it again.
     */
    public final CenterSmoothScroller smoothScroller;

    public ScrollCenterLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
        Intrinsics.checkNotNullParameter(context, "context");
        smoothScroller = new CenterSmoothScroller(context);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(state, "state");
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public final void scrollToPosition(int position) {
        // findViewByPosition returns null for items that are not currently laid out, so their
        // width is unknown.
        View view = findViewByPosition(position);
        // Not laid out yet: plain scroll, so the item at least comes into view.
        if (view == null) {
            super.scrollToPosition(position);
            return;
        }
        // Offset that places the item's view in the horizontal middle
        int middle = getWidth() / 2;
        int childMiddle = view.getWidth() / 2;
        // Example: a 1080 px wide list and a 200 px item give 540 - 100 = 440, so the item spans
        // 440 to 640 with its centre at 540.
        int offset = middle - childMiddle;
        scrollToPositionWithOffset(position, offset);
    }

    public static final class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        // Moves the view's center onto the box's center
        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns box centre minus view centre, ignoring snapPreference. Example: box 0 to
            // 1000 and view 100 to 300 give 500 - 200 = 300, moving the view to 400 to 600;
            // integer division drops half pixels.
            return (boxEnd - boxStart) / 2 + boxStart
                    - ((viewEnd - viewStart) / 2 + viewStart);
        }
    }
}

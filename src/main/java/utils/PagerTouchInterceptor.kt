package utils

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Attached to ViewPager2's inner RecyclerView: while a page is being swiped it keeps the parent
 * from taking the gesture, and lets it go again once the pager settles.
 */
class PagerTouchInterceptor : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    private var dragging = false

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN || dragging) {
            rv.parent?.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        dragging = newState == RecyclerView.SCROLL_STATE_DRAGGING
        if (newState == RecyclerView.SCROLL_STATE_IDLE) recyclerView.parent?.requestDisallowInterceptTouchEvent(false)
    }
}

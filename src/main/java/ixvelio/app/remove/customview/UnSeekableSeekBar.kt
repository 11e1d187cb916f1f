/*
 * Seekbar that starts a gesture only from a down near its thumb; that down sets dragging, and the
 * gesture's later events reach the normal seekbar handling until a lift or cancel clears it.
 */
package ixvelio.app.remove.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The before/after slider's seekbar: only the thumb can be dragged; a tap on the track does not
 * jump the split.
 */
class UnSeekableSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs) {

    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val thumbBounds = thumb?.bounds
            val x = event.x - paddingLeft
            // Near means within one thumb width on either side: thumb bounds 100..140 accept a
            // down at x from 60 to 180, measured past the left padding.
            dragging = thumbBounds != null && x >= thumbBounds.left - thumbBounds.width() && x <= thumbBounds.right + thumbBounds.width()
        }
        if (!dragging) return false
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            val handled = super.onTouchEvent(event)
            // Cleared only after super has handled the lift, so that last event still reaches the
            // seekbar.
            dragging = false
            return handled
        }
        return super.onTouchEvent(event)
    }
}

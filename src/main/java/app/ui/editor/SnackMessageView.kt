/*
 * Builds the snack bar's views in code and gives setters for its icon, text, background colour and
 * close action, along with helpers that map numeric type and duration codes to a colour and a
 * time. Sizes are converted from dp using the display density, which is read once when the view is
 * constructed.
 */
package app.ui.editor

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The in-app snack: icon, message and a close button on a rounded bar in the status colour, shown
 * at the top of the screen.
 */
class SnackMessageView(context: Context) : LinearLayout(context) {
    private val iconView = ImageView(context)
    private val messageView = TextView(context)
    private val closeView = ImageView(context)
    private val density = resources.displayMetrics.density

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // A single 12dp unit drives the padding, the margins and the message's start margin; at
        // density 2 it is 24px.
        val pad = (12 * density).toInt()
        setPadding(pad, pad, pad, pad)
        // Top gravity places the bar at the top of a FrameLayout parent, with a 36dp top margin
        // (three times the padding) and 12dp at each side.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.TOP,
        ).apply { setMargins(pad, pad * 3, pad, 0) }
        messageView.setTextColor(Color.WHITE)
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        addView(iconView, LayoutParams((24 * density).toInt(), (24 * density).toInt()))
        // Zero width with weight 1 lets the message fill all the space left by the two 24dp icons.
        addView(messageView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = pad })
        addView(closeView, LayoutParams((24 * density).toInt(), (24 * density).toInt()))
    }

    fun setIcon(icon: Int) = iconView.setImageResource(icon)

    fun setMessage(message: String) {
        messageView.text = message
    }

    fun setColor(color: Int) {
        // Each call builds a new drawable, so the 8dp rounded corners are kept when the colour
        // changes.
        background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = 8 * density
        }
    }

    fun setOnClosePressedListener(listener: OnClickListener) = closeView.setOnClickListener(listener)

    companion object {
        /** Colour of a snack type: 1 success, 2 warning, 3 information, else error. */
        @JvmStatic
        fun statusColor(type: Int): Int = when (type) {
            // Type codes other than 1 to 3, such as 0 or a negative value, fall through to the
            // error colour.
            1 -> Color.parseColor("#2E7D32")
            2 -> Color.parseColor("#F57C00")
            3 -> Color.parseColor("#1565C0")
            else -> Color.parseColor("#C62828")
        }

        /** How long a snack stays, by duration code: 1 short, 2 normal, 3 long. */
        @JvmStatic
        fun durationMillis(code: Int): Long = when (code) {
            // Any code other than 1 or 3, such as 2 or 0, gives the 3000 ms default.
            1 -> 1500L
            3 -> 5000L
            else -> 3000L
        }
    }
}

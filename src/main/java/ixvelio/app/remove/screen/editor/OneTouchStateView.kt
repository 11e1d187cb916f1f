/*
 * Shows the one-touch tool's state as a message with two buttons. bind or setStatus picks the text
 * and the visible button from the status, and button clicks go to the actions set by
 * setOnRemoveAllClicked and setOnRetry. Until an action is set, a click on its button does
 * nothing.
 */
package ixvelio.app.remove.screen.editor

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import editor.callbacks.OneTouchUiModel
import ixvelio.app.remove.R

/**
 * Panel of the one-touch tool. Status (OneTouchUiModel.status): 1 idle, 2 scanning, 3 suggestions
 * ready ("Remove all"), 4 applied, 5 nothing found ("Retry").
 */
class OneTouchStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val message = TextView(context)
    private val removeAll = Button(context)
    private val retry = Button(context)
    private var onRemoveAllClicked: (() -> Unit)? = null
    private var onRetry: (() -> Unit)? = null

    /** The last status shown. */
    private var shownStatus: Int = 1

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(message)
        removeAll.setText(R.string.editor_one_touch_remove_all)
        removeAll.setOnClickListener { onRemoveAllClicked?.invoke() }
        addView(removeAll)
        retry.setText(R.string.editor_one_touch_retry)
        retry.setOnClickListener { onRetry?.invoke() }
        addView(retry)
        // Starts in the idle state, so the retry button is visible before any bind.
        setStatus(1)
    }

    fun setOnRemoveAllClicked(action: () -> Unit) {
        onRemoveAllClicked = action
    }

    fun setOnRetry(action: () -> Unit) {
        onRetry = action
    }

    fun bind(state: OneTouchUiModel) {
        setStatus(state.status)
        if (state.status == 3) {
            val count = state.suggestedObject?.size ?: 0
            // Runs after setStatus, so the count text replaces the generic ready message. A null
            // suggestion list gives a count of 0.
            message.text = resources.getQuantityString(R.plurals.editor_one_touch_found, count, count)
        }
    }

    fun setStatus(status: Int) {
        shownStatus = status
        message.setText(
            when (status) {
                2 -> R.string.popup_loading_scan_objects
                3 -> R.string.editor_one_touch_ready
                4 -> R.string.editor_one_touch_done
                5 -> R.string.editor_one_touch_none
                else -> R.string.editor_one_touch_idle
            },
        )
        removeAll.visibility = if (status == 3) View.VISIBLE else View.GONE
        // Retry also shows while idle. Any status outside 1–5 shows the idle text with both
        // buttons hidden.
        retry.visibility = if (status == 5 || status == 1) View.VISIBLE else View.GONE
    }
}

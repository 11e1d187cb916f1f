package app.ui.editor;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public final class ToolsClickIgnorer implements View.OnClickListener {
    /**
     * Registering this makes a view clickable, so taps are consumed with no action.
     */
    @Override
    public final void onClick(View view) {
    }
}

package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of a text row layout.
 */
public final class TextRowBinding {
    public final ConstraintLayout rootView;
    public final TextView textView;

    /**
     * Both views are stored unchanged; neither is looked up or checked here.
     */
    public TextRowBinding(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }
}

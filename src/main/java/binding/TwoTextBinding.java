/*
 * Holds a root View, a FrameLayout and two TextViews named for the start and end sides. The
 * constructor assigns each one, and none changes afterwards.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds the views of a layout with two text views.
 */
public final class TwoTextBinding {
    public final View rootView;
    public final FrameLayout textMain;
    public final TextView startTextView;
    public final TextView endTextView;

    public TwoTextBinding(View rootView, FrameLayout textMain, TextView startTextView, TextView endTextView) {
        this.rootView = rootView;
        this.textMain = textMain;
        this.startTextView = startTextView;
        this.endTextView = endTextView;
    }
}

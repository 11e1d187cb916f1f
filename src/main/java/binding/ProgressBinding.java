/*
 * Holds a progress layout's root ConstraintLayout and its ProgressView, both assigned once in the
 * constructor.
 */
package binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.customview.ProgressView;

/**
 * Holds the views of a progress layout.
 */
public final class ProgressBinding {
    public final ConstraintLayout rootView;
    public final ProgressView progressView;

    public ProgressBinding(ConstraintLayout rootView, ProgressView progressView) {
        this.rootView = rootView;
        this.progressView = progressView;
    }
}

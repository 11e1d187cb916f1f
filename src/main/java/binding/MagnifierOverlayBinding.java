/*
 * Holds the magnifier overlay's root View, a CardView and a MagnifierView, each assigned once by
 * the constructor and final afterwards.
 */
package binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import ixvelio.app.remove.customview.MagnifierView;

/**
 * Holds the views of the magnifier overlay.
 */
public final class MagnifierOverlayBinding {
    public final View rootView;
    public final CardView cardView;
    public final MagnifierView magnifier;

    public MagnifierOverlayBinding(View rootView, CardView cardView, MagnifierView magnifier) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.magnifier = magnifier;
    }
}

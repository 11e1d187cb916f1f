/*
 * Holds a header's root and four child slots for either of two layouts. One is a ConstraintLayout
 * with a Spinner, a Toolbar and two TextViews. The other is a FrameLayout with an image, a
 * TextView, an image button and a CardView. Casting a field needs to know which constructor ran.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of a header layout; two layouts share this holder.
 */
public final class HeaderBinding {
    public final ViewGroup rootView;
    public final View leadingView;
    public final TextView titleTextView;
    public final View actionView;
    public final View trailingView;

    /**
     * Takes actionView before titleTextView, the reverse of the other constructor. titleTextView
     * and trailingView are both TextView here, so swapping them compiles silently.
     */
    public HeaderBinding(ConstraintLayout rootView, Spinner leadingView, Toolbar actionView, TextView titleTextView,
            TextView trailingView) {
        this.rootView = rootView;
        this.leadingView = leadingView;
        this.actionView = actionView;
        this.titleTextView = titleTextView;
        this.trailingView = trailingView;
    }

    public HeaderBinding(FrameLayout rootView, AppCompatImageView leadingView, TextView titleTextView,
            AppCompatImageButton actionView, CardView trailingView) {
        this.rootView = rootView;
        this.leadingView = leadingView;
        this.titleTextView = titleTextView;
        this.actionView = actionView;
        this.trailingView = trailingView;
    }
}

/*
 * Holds a card's root ConstraintLayout with its single TextView and ImageView, all assigned once
 * by the constructor and final afterwards.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of an info card.
 */
public final class CardInfoBinding {
    public final ConstraintLayout rootView;
    public final TextView textView;
    public final ImageView icon;

    public CardInfoBinding(ConstraintLayout rootView, TextView textView, ImageView icon) {
        this.rootView = rootView;
        this.textView = textView;
        this.icon = icon;
    }
}

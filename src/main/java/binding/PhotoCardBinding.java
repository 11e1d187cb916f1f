/*
 * Holds a photo card's CardView, a Material ShapeableImageView and a TextView, each stored once by
 * the constructor and final afterwards.
 */
package binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of a photo card.
 */
public final class PhotoCardBinding {
    public final TextView textView;
    public final CardView cardView;
    public final ShapeableImageView imageView;

    public PhotoCardBinding(TextView textView, CardView cardView, ShapeableImageView imageView) {
        this.textView = textView;
        this.cardView = cardView;
        this.imageView = imageView;
    }
}

/*
 * Keeps the four views of one colour swatch so the list code can reach them without repeated
 * lookups; the constructor stores what it is given and performs no null checks.
 */
package app.util;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

/** Views of layout color_item_view (a colour swatch of the edit-background list). */
public final class ColorItemBinding {
    public final CardView rootView;
    public final ShapeableImageView imageView;
    /**
     * The two selection views are stored separately, and nothing here ties their states together.
     */
    public final View selectedBg1;
    public final View selectedBg2;

    public ColorItemBinding(CardView rootView, ShapeableImageView imageView, View selectedBg1, View selectedBg2) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.selectedBg1 = selectedBg1;
        this.selectedBg2 = selectedBg2;
    }
}

/*
 * A card view that inflates add_color_item_view into itself, requires its image_view child, and
 * styles itself with a default elevation, rounded corners and the theme's selectable-item
 * background as a touch-feedback foreground. Its click listener field is only stored here.
 * AddColorItemViewModel fills that field and later hands it to the platform OnClickListener.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.protobuf.j1_2;

import ixvelio.app.remove.R;

public final class AddColorItemView extends CardView {
    /**
     * Stored only: setClickListener does not attach it to the view, so it takes effect only once
     * some code passes it to setOnClickListener.
     */
    public View.OnClickListener clickListener;

    public AddColorItemView(Context context, AttributeSet attrset) {
        super(context, attrset);
        LayoutInflater.from(context).inflate(R.layout.add_color_item_view, this);
        ShapeableImageView imageView = (ShapeableImageView) j1_2.f(R.id.image_view, this);
        // The layout must contain image_view. When the lookup gives null, the resource name of
        // that ID goes into the exception message, so construction fails at once instead of
        // leaving a half-built card.
        if (imageView == null) {
            String resourceName = this.getResources().getResourceName(R.id.image_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            this.setCardElevation(this.getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
            this.setRadius(this.getResources().getDimensionPixelSize(R.dimen.margin_3));
            TypedValue value = new TypedValue();
            // With resolveRefs set to true, value.resourceId holds the drawable resource of
            // selectableItemBackground. That drawable becomes the card's foreground.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            int resourceId = value.resourceId;
            this.setForeground(androidx.core.content.ContextCompat.getDrawable(context, resourceId));
        }
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

/*
 * Defines a CardView that inflates its content layout into itself and takes its elevation, corner
 * radius and touch feedback from resources and the theme. Subclasses choose the layout through the
 * protected constructor.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import ixvelio.app.remove.R;

/** The compact "add photo" card that leads a photo list (layout add_photo_item_view). */
public class AddPhotoItemView extends CardView {
    public View.OnClickListener clickListener;

    public AddPhotoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, R.layout.add_photo_item_view);
    }

    /** The card with the given content layout (AddPhotoItemView2 is the large one). */
    protected AddPhotoItemView(Context context, AttributeSet attrs, int layout) {
        super(context, attrs);
        // Inflated with this card as the root, so the layout's views become the card's children.
        LayoutInflater.from(context).inflate(layout, this);
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
        setRadius(getResources().getDimensionPixelSize(R.dimen.margin_3));
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        // resolveAttribute leaves resourceId at 0 when the theme does not define
        // selectableItemBackground, and then the card gets no foreground.
        if (value.resourceId != 0) {
            setForeground(ContextCompat.getDrawable(context, value.resourceId));
        }
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

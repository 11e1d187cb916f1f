/*
 * Holds the views of one detected-object row. All of them are passed in ready-made rather than
 * looked up, so whoever inflates the row must find each view and call this constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of object_item_list, one row of the detected-objects list (root id: layout). */
public final class ObjectItemBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgCheck;
    public final ImageView imgThumb;
    public final TextView tvRate;
    public final TextView tvRemoved;
    public final TextView tvTitle;
    public final View vDim;
    /**
     * Separate from rootView, but per the class comment the root's id is layout, so a caller may
     * pass the same ConstraintLayout for both.
     */
    public final ConstraintLayout layout;

    public ObjectItemBinding(ConstraintLayout rootView, ImageView imgCheck, ImageView imgThumb, TextView tvRate,
            TextView tvRemoved, TextView tvTitle, View vDim, ConstraintLayout layout) {
        this.rootView = rootView;
        this.imgCheck = imgCheck;
        this.imgThumb = imgThumb;
        this.tvRate = tvRate;
        this.tvRemoved = tvRemoved;
        this.tvTitle = tvTitle;
        this.vDim = vDim;
        this.layout = layout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

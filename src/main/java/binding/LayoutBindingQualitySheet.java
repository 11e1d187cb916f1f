/*
 * Holds the image quality sheet's views in final fields, each set once by the constructor: three
 * option rows, their dividers, a close button, a pro badge and a sale text. It implements
 * ViewBinding, so getRoot hands the ConstraintLayout root to any code that takes a binding.
 */
package binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of download_image_selection_dialog.xml: the views ImageQualityDialog uses.
 */
public final class LayoutBindingQualitySheet implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final View divider2;
    public final View divider3;
    public final ImageButton ibClose;
    public final ImageView ivProBadge;
    public final TextView textBestQuality;
    public final TextView textHighQuality;
    public final TextView tvSale;
    /**
     * The three quality rows are ConstraintLayouts. Only the best and high rows have a matching
     * TextView field; the standard row has none here.
     */
    public final ConstraintLayout vBestQuality;
    public final ConstraintLayout vHighQuality;
    public final ConstraintLayout vStandardQuality;

    /**
     * The three dividers come first and share the View type, so only their position keeps them
     * apart. Swapping two of them compiles without error.
     */
    public LayoutBindingQualitySheet(ConstraintLayout root, View divider, View divider2, View divider3, ImageButton ibClose, ImageView ivProBadge, TextView textBestQuality, TextView textHighQuality, TextView tvSale, ConstraintLayout vBestQuality, ConstraintLayout vHighQuality, ConstraintLayout vStandardQuality) {
        this.root = root;
        this.divider = divider;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.ibClose = ibClose;
        this.ivProBadge = ivProBadge;
        this.textBestQuality = textBestQuality;
        this.textHighQuality = textHighQuality;
        this.tvSale = tvSale;
        this.vBestQuality = vBestQuality;
        this.vHighQuality = vHighQuality;
        this.vStandardQuality = vStandardQuality;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

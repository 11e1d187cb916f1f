/*
 * Keeps the error popup's root and its four child views in final fields, each set once by the
 * constructor from views found elsewhere.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of error_popup.xml: the views ErrorPopupFragment uses.
 */
public final class ErrorPopupBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imgMain;
    public final TextView tvContent;
    public final TextView tvTitle;
    public final LinearLayout vGoSetting;

    public ErrorPopupBinding(ConstraintLayout root, ImageView imgMain, TextView tvContent, TextView tvTitle, LinearLayout vGoSetting) {
        this.root = root;
        this.imgMain = imgMain;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vGoSetting = vGoSetting;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, which Java allows for an
     * override, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

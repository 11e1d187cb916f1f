/*
 * Keeps the confirm dialog's views and exposes the root through ViewBinding; each button's label
 * and its enclosing row are stored separately, so text and click handling can be set on different
 * views.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_confirm.xml: the views ConfirmDialog uses.
 */
public final class DialogConfirmBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvContent;
    public final TextView tvTitle;
    public final LinearLayout vCancel;
    public final LinearLayout vConfirm;

    public DialogConfirmBinding(LinearLayout root, TextView tvCancel, TextView tvConfirm, TextView tvContent, TextView tvTitle, LinearLayout vCancel, LinearLayout vConfirm) {
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vCancel = vCancel;
        this.vConfirm = vConfirm;
    }

    /**
     * The covariant override returns LinearLayout, so no cast is needed at the call site.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

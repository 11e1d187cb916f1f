/*
 * Stores the download selection dialog's six views unchanged and exposes the root as a
 * ConstraintLayout through ViewBinding; nothing is inflated or checked here.
 */
package binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of download_enhance_image_selection_dialog.xml: the views DownloadSelectionDialogFragment uses.
 */
public final class DownloadSelectionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final View divider2;
    /**
     * tvSale is the only text view; the two dividers are plain Views.
     */
    public final TextView tvSale;
    public final ConstraintLayout vFree;
    public final ConstraintLayout vPro;

    public DownloadSelectionBinding(ConstraintLayout root, View divider, View divider2, TextView tvSale, ConstraintLayout vFree, ConstraintLayout vPro) {
        this.root = root;
        this.divider = divider;
        this.divider2 = divider2;
        this.tvSale = tvSale;
        this.vFree = vFree;
        this.vPro = vPro;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Inflates the saved-image popup's layout and looks up its views by ID in the private constructor;
 * inflate is the only way to build one. The lookups use findViewById without checks, so a view
 * absent from the layout leaves its field null rather than throwing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.MiniNativeAdView;

/**
 * View binding of dialog_save_finish.xml, the full-screen "image saved" popup
 * (app.remove.dialog.SaveFinishDialogFragment).
 */
public final class DialogSaveFinishBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * rootLayout and the private rootView both hold the inflated root; getRoot returns rootView,
     * and callers reach the same view through rootLayout.
     */
    public final LinearLayout rootLayout;
    public final View statusBar;
    public final View contentLayout;
    public final View btnClose;
    public final View btnHome;
    public final View vNew;
    public final View tvShare;
    public final View unlockPro;
    public final ImageView imgResult;
    public final TextView tvOutputSize;
    public final EpoxyRecyclerView rvServices;
    public final View viewDivider;
    public final MiniNativeAdView miniNativeAd;

    private DialogSaveFinishBinding(LinearLayout root) {
        this.rootView = root;
        this.rootLayout = root;
        this.statusBar = root.findViewById(R.id.statusBar);
        this.contentLayout = root.findViewById(R.id.contentLayout);
        this.btnClose = root.findViewById(R.id.btnClose);
        this.btnHome = root.findViewById(R.id.btnHome);
        this.vNew = root.findViewById(R.id.vNew);
        this.tvShare = root.findViewById(R.id.tvShare);
        this.unlockPro = root.findViewById(R.id.unlockPro);
        this.imgResult = root.findViewById(R.id.imgResult);
        this.tvOutputSize = root.findViewById(R.id.tvOutputSize);
        this.rvServices = root.findViewById(R.id.rvServices);
        this.viewDivider = root.findViewById(R.id.viewDivider);
        this.miniNativeAd = root.findViewById(R.id.miniNativeAd);
    }

    public static DialogSaveFinishBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root element to be a LinearLayout; a null parent and
        // attachToRoot false leave it detached, so the caller must attach it.
        return new DialogSaveFinishBinding((LinearLayout) inflater.inflate(R.layout.dialog_save_finish, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

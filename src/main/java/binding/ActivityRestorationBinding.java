/*
 * Inflates the restoration screen's layout and captures its views by ID; the share row gets its
 * own binding through ShareRowBinding.bind. Plain findViewById is used, so a missing ID leaves
 * that field null instead of failing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import databinding.ShareRowBinding;
import ixvelio.app.remove.R;

/** Binding of layout/activity_restoration (RestorationActivity); the share row is layout_quarovik_share. */
public final class ActivityRestorationBinding {
    private final View root;
    public final ImageView imgBack;
    public final TextView imageOnly;
    public final TextView videoEffect;
    public final ShareRowBinding layoutQuaroVikShare;
    public final Button btnRetry;
    public final View blockView;

    private ActivityRestorationBinding(View root) {
        this.root = root;
        this.imgBack = root.findViewById(R.id.imgBack);
        this.imageOnly = root.findViewById(R.id.imageOnly);
        this.videoEffect = root.findViewById(R.id.videoEffect);
        this.layoutQuaroVikShare = ShareRowBinding.bind(root.findViewById(R.id.layoutQuaroVikShare));
        this.btnRetry = root.findViewById(R.id.btnRetry);
        this.blockView = root.findViewById(R.id.blockView);
    }

    public View getRoot() {
        return root;
    }

    public static ActivityRestorationBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the root unattached and
        // without parent layout params, so the caller must attach it itself.
        return new ActivityRestorationBinding(inflater.inflate(R.layout.activity_restoration, null, false));
    }
}

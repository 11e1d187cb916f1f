package databinding;

import android.view.View;
import android.widget.LinearLayout;

import ixvelio.app.remove.R;

/**
 * Binding of layout/layout_quarovik_share, the share row of the anime and restoration result
 * screens: b save image, c image mode, d video mode, e fourth action, f save video.
 */
public final class ShareRowBinding {
    public final LinearLayout root;
    public final LinearLayout b;
    public final LinearLayout c;
    public final LinearLayout d;
    public final LinearLayout e;
    public final LinearLayout f;

    private ShareRowBinding(LinearLayout root) {
        this.root = root;
        this.b = root.findViewById(R.id.shareSaveImage);
        this.c = root.findViewById(R.id.shareImageMode);
        this.d = root.findViewById(R.id.shareVideoMode);
        this.e = root.findViewById(R.id.shareMore);
        this.f = root.findViewById(R.id.shareSaveVideo);
    }

    public static ShareRowBinding bind(View view) {
        return new ShareRowBinding((LinearLayout) view);
    }
}

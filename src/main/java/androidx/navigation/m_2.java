package androidx.navigation;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The shrunk build's two-view binding (EditBackgroundViewBinding of layout edit_background_view):
 * c is the image (imgOriginal), d the transparent backdrop; kind tells which layout it binds.
 */
public final class m_2 {
    public final FrameLayout a;
    public final View c;
    public final View d;
    public final int kind;

    public m_2(FrameLayout root, View c, View d, int kind) {
        this.a = root;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }
}

package app.remove.dialog;

import com.airbnb.epoxy.s_2;

/**
 * Every item gets spanCount spans. The three arguments are ignored.
 */
public final class FixedSpanSizeLookup implements s_2.b_2 {
    public final int spanCount;

    public FixedSpanSizeLookup(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public final int b(int n, int n2, int n3) {
        return this.spanCount;
    }
}

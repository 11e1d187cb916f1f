/*
 * Epoxy span override that gives every model the same span count, fixed at construction, and
 * ignores all three arguments of getSpanSize.
 */
package app.remove.dialog;

import com.airbnb.epoxy.EpoxyModel;

public final class FixedSpanSizeLookup implements EpoxyModel.SpanSizeOverrideCallback {
    public final int spanCount;

    public FixedSpanSizeLookup(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int n, int n2, int n3) {
        return this.spanCount;
    }
}

package home;

import com.airbnb.epoxy.EpoxyModel;

/**
 * A span size that does not depend on the grid: every model it is set on takes spanSize spans.
 */
public final class FixedSpanSize implements EpoxyModel.SpanSizeOverrideCallback {
    public final int spanSize;

    public FixedSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return spanSize;
    }
}

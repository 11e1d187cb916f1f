package com.airbnb.epoxy;

/** Epoxy's EpoxyModel under the shrunk build's name, for its span-size callback (b_2). */
public final class s_2 {
    private s_2() {
    }

    /** EpoxyModel.SpanSizeOverrideCallback with the shrunk method name b(totalSpanCount, position, itemCount). */
    public interface b_2 extends EpoxyModel.SpanSizeOverrideCallback {
        int b(int totalSpanCount, int position, int itemCount);

        @Override
        default int getSpanSize(int totalSpanCount, int position, int itemCount) {
            return b(totalSpanCount, position, itemCount);
        }
    }
}

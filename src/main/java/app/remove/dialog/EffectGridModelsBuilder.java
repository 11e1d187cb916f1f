/*
 * Fills an EpoxyController with one model per effect item. It is invoked with the controller as
 * receiver and passes each item, in list order, to the owning fragment's buildServiceItem. A
 * column span chosen from the item count goes with each item, and it returns Unit.
 */
package app.remove.dialog;

import java.util.Iterator;
import java.util.List;

import com.airbnb.epoxy.EpoxyController;

import items.EffectItem;

public final class EffectGridModelsBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final List<EffectItem> items;
    public final SimpleDownloadImageFragment owner;

    public EffectGridModelsBuilder(List list, SimpleDownloadImageFragment simpleDownloadImageFragment) {
        super(1);
        this.items = list;
        this.owner = simpleDownloadImageFragment;
    }

    // Fewer than three items share the 12-column row evenly; three or more use a fixed span.
    @Override
    public final Object invoke(Object receiver) {
        EpoxyController $this$withModels = (EpoxyController) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$withModels, "$this$withModels");
        List<EffectItem> items = this.items;
        int count = items.size();
        SimpleDownloadImageFragment fragment = this.owner;
        if (count < 3) {
            // Two items give 12 / 2 = 6 each and one item gives 12; an empty list reaches this
            // division with zero and throws ArithmeticException.
            int span = 12 / items.size();
            Iterator<EffectItem> it = items.iterator();
            while (it.hasNext()) {
                SimpleDownloadImageFragment.buildServiceItem(fragment, $this$withModels, (EffectItem) it.next(), span, 2);
            }
        } else if (items.size() == 3) {
            Iterator<EffectItem> it2 = items.iterator();
            while (it2.hasNext()) {
                SimpleDownloadImageFragment.buildServiceItem(fragment, $this$withModels, (EffectItem) it2.next(), 4, 1);
            }
        } else {
            Iterator<EffectItem> it3 = items.iterator();
            while (it3.hasNext()) {
                SimpleDownloadImageFragment.buildServiceItem(fragment, $this$withModels, (EffectItem) it3.next(), 3, 1);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}

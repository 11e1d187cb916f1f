/*
 * Epoxy withModels block that lays out a list of effect items as service models on a 12-column
 * grid. It chooses one span for the whole list from the list length and adds each item through
 * HomeActivity.addServiceModel. The last argument is 2 for lists shorter than three items and 1
 * otherwise.
 */
package app.home;

import java.util.List;

import items.EffectItem;

import ixvelio.app.remove.screen.home.HomeActivity;

public final class SmallListModelsBuilder extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {

    public final List<EffectItem> items;
    public final HomeActivity activity;

    public SmallListModelsBuilder(List list, HomeActivity homeActivity)
    {
        super(1);
        this.items = list;
        this.activity = homeActivity;
    }

    @Override
    public final kotlin.Unit invoke(Object obj)
    {
        com.airbnb.epoxy.EpoxyController withModels = (com.airbnb.epoxy.EpoxyController) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(withModels, "$this$withModels");
        List<EffectItem> list = this.items;
        int size = list.size();
        HomeActivity homeActivity = this.activity;
        // Span sizes assume a 12-column grid.
        if (list.isEmpty()) {
            return kotlin.Unit.INSTANCE;
        }
        // With fewer than three items, each takes 12 / size columns: one item takes 12, and two
        // take 6 each.
        if (size < 3) {
            int spanSize = 12 / list.size();
            for (EffectItem effectItem : list) {
                HomeActivity.addServiceModel(homeActivity, withModels, effectItem, spanSize, 2);
            }
        } else if (list.size() == 3) {
            for (EffectItem effectItem : list) {
                HomeActivity.addServiceModel(homeActivity, withModels, effectItem, 4, 1);
            }
        } else {
            for (EffectItem effectItem : list) {
                HomeActivity.addServiceModel(homeActivity, withModels, effectItem, 3, 1);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}// app.home.SmallListModelsBuilder

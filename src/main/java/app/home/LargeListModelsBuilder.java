/*
 * Epoxy withModels block that lays out a list of effect items as horizontal service models on a
 * 6-column grid. It chooses span sizes from the list length, so short lists fill one row and
 * longer lists end with wide items. Each item goes through HomeActivity.addHorizontalServiceModel
 * along with a span and a second argument of 1 for narrow items and 2 for wide ones.
 */
package app.home;

import java.util.List;

import items.EffectItem;

import ixvelio.app.remove.screen.home.HomeActivity;

public final class LargeListModelsBuilder extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {

    public final List<EffectItem> items;
    public final HomeActivity activity;

    public LargeListModelsBuilder(List<EffectItem> list, HomeActivity homeActivity)
    {
        super(1);
        this.items = list;
        this.activity = homeActivity;
    }

    @Override
    public final kotlin.Unit invoke(Object obj)
    {
        com.airbnb.epoxy.EpoxyController withModels = (com.airbnb.epoxy.EpoxyController) obj;
        // The Kotlin receiver check throws if the controller is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(withModels, "$this$withModels");
        List<EffectItem> list = this.items;
        int size = list.size();
        HomeActivity homeActivity = this.activity;
        // Span sizes assume a 6-column grid.
        if (list.isEmpty()) {
            return kotlin.Unit.INSTANCE;
        }
        // With one to three items, every item takes 6 / size columns: one item takes 6, two take 3
        // each, and three take 2 each.
        if (size <= 3) {
            int spanSize = 6 / list.size();
            for (EffectItem effectItem : list) {
                HomeActivity.addHorizontalServiceModel(homeActivity, withModels, effectItem, spanSize, 1);
            }
        } else if (list.size() == 4) {
            for (EffectItem effectItem : list) {
                HomeActivity.addHorizontalServiceModel(homeActivity, withModels, effectItem, 3, 2);
            }
        } else if (list.size() == 5) {
            for (Object item : kotlin.collections.CollectionsKt.take(list, 3)) {
                EffectItem effectItem = (EffectItem) item;
                HomeActivity.addHorizontalServiceModel(homeActivity, withModels, effectItem, 2, 1);
            }
            for (EffectItem effectItem : kotlin.collections.CollectionsKt.takeLast(list, 2)) {
                HomeActivity.addHorizontalServiceModel(homeActivity, withModels, effectItem, 3, 2);
            }
        } else if (list.size() == 6) {
            for (EffectItem effectItem : list) {
                HomeActivity.addHorizontalServiceModel(homeActivity, withModels, effectItem, 3, 2);
            }
        } else {
            for (Object item : kotlin.collections.CollectionsKt.take(list, size - 4)) {
                EffectItem effectItem = (EffectItem) item;
                HomeActivity.addHorizontalServiceModel(homeActivity, withModels, effectItem, 2, 1);
            }
            for (EffectItem effectItem : kotlin.collections.CollectionsKt.takeLast(list, 4)) {
                HomeActivity.addHorizontalServiceModel(homeActivity, withModels, effectItem, 3, 2);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}// app.home.LargeListModelsBuilder

package app.home;

import java.util.List;

import model.EffectItem;

import ixvelio.app.remove.screen.home.HomeActivity;

/**
 * Adds a horizontal service model for each large effect item, with span sizes set by how many
 * items there are.
 */
public final class LargeListModelsBuilder extends vi.k_2 implements ui.l_2 {

    public final List<EffectItem> items;
    public final HomeActivity activity;

    public LargeListModelsBuilder(List<EffectItem> list, HomeActivity homeActivity)
    {
        super(1);
        this.items = list;
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke(Object obj)
    {
        com.airbnb.epoxy.n_2 withModels = (com.airbnb.epoxy.n_2) obj;
        vi.j_2.f(withModels, "$this$withModels");
        List<EffectItem> list = this.items;
        int size = list.size();
        HomeActivity homeActivity = this.activity;
        // Span sizes assume a 6-column grid.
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
            for (Object item : (Iterable) ji.n_2.S((Iterable) list, 3)) {
                EffectItem effectItem = (EffectItem) item;
                HomeActivity.addHorizontalServiceModel(homeActivity, withModels, effectItem, 2, 1);
            }
            for (EffectItem effectItem : (List<EffectItem>) ji.n_2.T(2, list)) {
                HomeActivity.addHorizontalServiceModel(homeActivity, withModels, effectItem, 3, 2);
            }
        } else if (list.size() == 6) {
            for (EffectItem effectItem : list) {
                HomeActivity.addHorizontalServiceModel(homeActivity, withModels, effectItem, 3, 2);
            }
        } else {
            for (Object item : (Iterable) ji.n_2.S((Iterable) list, 3)) {
                EffectItem effectItem = (EffectItem) item;
                HomeActivity.addHorizontalServiceModel(homeActivity, withModels, effectItem, 2, 1);
            }
            for (EffectItem effectItem : (List<EffectItem>) ji.n_2.T(4, list)) {
                HomeActivity.addHorizontalServiceModel(homeActivity, withModels, effectItem, 3, 2);
            }
        }
        return ii.m_2.a;
    }
}// app.home.LargeListModelsBuilder

/*
 * Forwards a category chosen in the category list to the activity's view model, which records it
 * as the selected category.
 */
package ixvelio.app.remove.screen.anime.effects;

public final class CategorySelectListener implements CategoryEpoxyController.Callback {
    public final EffectSelectionActivity activity;

    public CategorySelectListener(EffectSelectionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCategorySelected(Category it) {
        activity.getViewModel().selectCategory(it);
    }
}

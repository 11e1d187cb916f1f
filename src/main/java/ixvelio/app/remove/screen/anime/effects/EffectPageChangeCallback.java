/*
 * Keeps the category selection in step with the effect pager: when a page is selected, the
 * category at the same index becomes selected and the category list scrolls to it.
 */
package ixvelio.app.remove.screen.anime.effects;

import androidx.viewpager2.widget.ViewPager2;

public final class EffectPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final EffectSelectionActivity activity;

    public EffectPageChangeCallback(EffectSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The page position indexes the current categories directly, so pages must follow category
        // order.
        activity.getViewModel().selectCategory(((EffectSelectionUiModel) activity.getViewModel().uiState.getValue()).categories.get(position));
        activity.binding.categoryList.smoothScrollToPosition(position);
    }

}

/*
 * Records a category tab selection in the edit-background view model state and logs the category
 * name. The state is a MutableStateFlow updated with a compare-and-set loop. A concurrent writer
 * therefore causes a retry on the fresh value instead of being overwritten.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import androidx.core.os.BundleKt;
import com.google.android.material.tabs.TabLayout;

import analytics.AnalyticsEvent;
import kotlin.Pair;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CategoryTabListener implements TabLayout.OnTabSelectedListener {
    public final EditBackgroundFragment fragment;

    public CategoryTabListener(EditBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        String str;
        if (tab == null) {
            return;
        }
        Number number = tab.getPosition();
        // A negative position, such as TabLayout's -1 for a tab not in a layout, is skipped: no
        // state change and no event.
        if (number.intValue() >= 0) {
            int intValue = number.intValue();
            MutableStateFlow state = this.fragment.getViewModel().getState();
            // Retry until the state update is applied atomically.
            while (true) {
                Object value = state.getValue();
                EditBackgroundUiModel editBackgroundUiModel = (EditBackgroundUiModel) value;
                // Each attempt copies the value just read with the new tab index, so fields
                // changed by others in the meantime are kept.
                if (state.compareAndSet(value, EditBackgroundUiModel.copy$default(editBackgroundUiModel, null, null, intValue, null, 0f, 0f, null, null, false, 507))) {
                    break;
                }
            }
            CharSequence charSequence = tab.getText();
            if (charSequence != null) {
                str = charSequence.toString();
            } else {
                str = null;
            }
            // A tab without text is logged with an empty category name rather than null.
            if (str == null) {
                str = "";
            }
            new AnalyticsEvent(BundleKt.bundleOf(new Pair<>("category_name", str)), "REMOVEBG_EDITBG_CLICK_CATEGORY").log();
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}

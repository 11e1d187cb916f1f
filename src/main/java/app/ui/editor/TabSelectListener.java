/*
 * Filters the detected-objects view by the chosen tab: position 0 shows people, and every other
 * position shows other objects. Each selection first calls the matching optional view callback and
 * then applies the filter.
 */
package app.ui.editor;

import com.google.android.material.tabs.TabLayout;

import ixvelio.app.remove.customview.AiDetectedObjectsView;
import ixvelio.app.remove.network.model.ObjectType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final AiDetectedObjectsView view;

    public TabSelectListener(AiDetectedObjectsView view) {
        this.view = view;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Integer position = tab != null ? tab.getPosition() : null;
        // A null tab or a negative position is ignored, leaving the current filter in place.
        if (position == null || position.intValue() < 0) {
            return;
        }
        int tabPos = position.intValue();
        // Any position other than 0 takes the other branch, so a third tab would also filter to
        // other.
        if (tabPos == 0) {
            Function0<Unit> onPeopleSelect = view.getOnPeopleSelect();
            if (onPeopleSelect != null) {
                onPeopleSelect.invoke();
            }
            view.filterByType(ObjectType.person);
        } else {
            Function0<Unit> onOtherSelect = view.getOnOtherSelect();
            if (onOtherSelect != null) {
                onOtherSelect.invoke();
            }
            view.filterByType(ObjectType.other);
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {}

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {}
}

/*
 * Switches ManualToolsView between brush and lasso as tabs are selected, hiding the size-control
 * group for the lasso and passing the mode to the brush-mode callback.
 */
package app.ui.editor;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.tabs.TabLayout;

import ixvelio.app.remove.customview.ManualToolsView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Brush (tab 0) or lasso (tab 1): the size controls show for the brush only. */
public final class BrushTabListener implements TabLayout.OnTabSelectedListener {
    public final ManualToolsView view;

    public BrushTabListener(ManualToolsView view) {
        this.view = view;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only position 1 counts as lasso, so tab 0 or any later tab shows the size group and
        // passes false.
        boolean lasso = tab.getPosition() == 1;
        ((Group) view.binding.d).setVisibility(lasso ? View.GONE : View.VISIBLE);
        Function1<Boolean, Unit> callback = view.getOnBrushModeChanged();
        if (callback != null) {
            callback.invoke(lasso);
        }
    }

    /**
     * Unselecting or reselecting a tab changes nothing, so a reselected tab keeps its current
     * mode.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

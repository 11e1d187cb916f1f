/*
 * Builds a fixed, full-width tab bar with one tab per ToolMode, added in enum declaration order,
 * so each tab's index equals its mode's ordinal. The tab listener is registered only after the
 * MANUAL tab is selected, so that initial selection is not reported through it. updateTool records
 * a mode and forwards it to the OnToolSelectedListener. selectMode moves the tab selection to a
 * given mode.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.ads.la0;
import com.google.android.material.tabs.TabLayout;
import com.google.protobuf.j1_2;

import app.ui.editor.BottomToolsTabListener;

import ixvelio.app.remove.R;

public final class BottomToolsView extends TabLayout {

    public OnToolSelectedListener toolSelectedListener;
    /**
     * Starts as MANUAL, and the constructor selects the tab at this ordinal, so the field and the
     * bar begin in agreement.
     */
    public ToolMode mode = ToolMode.MANUAL;

    public BottomToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_FILL);

        setSelectedTabIndicatorGravity(INDICATOR_GRAVITY_STRETCH);
        setSelectedTabIndicator(R.drawable.bg_bottom_tools_view_tab_indicator);
        setTabRippleColor(null);
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.blue_100));

        // Adding tabs in values() order is what makes the tab index equal ToolMode.ordinal();
        // reordering the enum reorders the tabs.
        for (ToolMode toolMode : ToolMode.values()) {
            TabLayout.Tab tabItem = newTab();
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.bottom_item_tool_view, null, false);
            // missingId tracks the id about to be looked up, so a null result is reported by name
            // in the exception below.
            int missingId = R.id.icon;
            ImageView icon = (ImageView) j1_2.f(R.id.icon, view);
            if (icon != null) {
                missingId = R.id.label;
                ImageView label = (ImageView) j1_2.f(R.id.label, view);
                if (label != null) {
                    missingId = R.id.title;
                    TextView title = (TextView) j1_2.f(R.id.title, view);
                    if (title != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        // Each tab's title and icon come from its mode. The label image is shown
                        // only when showLabel is true, which holds only for AUTO.
                        la0 binding = new la0(root, icon, label, title);

                        ((TextView) binding.d).setText(toolMode.titleRes);
                        ((ImageView) binding.b).setImageResource(toolMode.iconRes);

                        ((ImageView) binding.c).setVisibility(toolMode.showLabel ? VISIBLE : GONE);

                        tabItem.setCustomView(root);

                        addTab(tabItem);
                        continue;
                    }
                }
            }
            // Reached only when a lookup in the current tab's item view returned null; on success,
            // continue skips it.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }

        // MANUAL has ordinal 1, so the second tab starts selected.
        TabLayout.Tab tab = getTabAt(mode.ordinal());
        if (tab != null) {
            tab.select();
        }

        // Registered last, so the constructor's own selection does not pass through this listener.
        addOnTabSelectedListener(new BottomToolsTabListener(this));
    }

    public final void selectMode(ToolMode mode) {
        // getTabAt returns null for an index outside the tab range, and then nothing is selected.
        TabLayout.Tab tab = getTabAt(mode.ordinal());
        if (tab != null) {
            tab.select();
        }
    }

    /** Records the tool picked on the tabs and tells the listener (the editor switches the pad's tool). */
    public final void updateTool(ToolMode mode) {
        this.mode = mode;
        // Without a listener, the mode is only recorded.
        if (toolSelectedListener != null) {
            toolSelectedListener.onToolSelected(mode);
        }
    }

    public final void setOnToolSelectedListener(OnToolSelectedListener listener) {
        toolSelectedListener = listener;
    }

    public interface OnToolSelectedListener {
        void onToolSelected(ToolMode mode);
    }

    /**
     * Declaration order fixes the tab order and therefore the tab index each mode maps to.
     */
    public enum ToolMode {
        AUTO(R.string.editor_mode_auto, R.drawable.ic_face_id, true),
        MANUAL(R.string.remove_objects_mode_manual, R.drawable.ic_manual, false),
        ONE_TOUCH(R.string.remove_objects_mode_one_touch, R.drawable.ic_one_touch, false);

        public final int titleRes;
        public final int iconRes;
        public final boolean showLabel;

        ToolMode(int titleRes, int iconRes, boolean showLabel) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.showLabel = showLabel;
        }
    }
}

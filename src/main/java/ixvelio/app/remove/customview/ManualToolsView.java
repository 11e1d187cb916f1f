/*
 * Lets the user switch between a brush tab and a lasso tab and set a brush size with a slider. The
 * constructor finds the views and wraps them in a binding. It attaches slider touch and change
 * listeners and a tab listener, each built with this view, then labels both tabs, sets the slider
 * to 70 and selects the brush tab. onBrushSizeChanged and onBrushModeChanged are only stored here
 * and exposed through getters. The two tab views are exposed by tab index.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.gms.internal.ads.e61;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.google.protobuf.j1_2;

import kotlin.Unit;

import app.ui.editor.BrushSliderListener;
import app.ui.editor.BrushTabListener;
import app.ui.editor.BrushSliderStateListener;

import binding.TabTextBinding;

import ixvelio.app.remove.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ManualToolsView extends ConstraintLayout {
    public static final int DEFAULT_STYLE_ATTR = 0;
    public final e61 binding;
    public Function2<? super Boolean, ? super Integer, Unit> onBrushSizeChanged;
    public Function1<? super Boolean, Unit> onBrushModeChanged;

    public ManualToolsView(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_STYLE_ATTR);

        // The layout is attached to this view, so the lookups below search inside it.
        LayoutInflater.from(context).inflate(R.layout.manual_tools_view, this);

        // missingId always holds the id being looked up, so a null result is reported by name in
        // the exception at the end.
        int missingId = R.id.brush_group;
        Group brushGroup = (Group) j1_2.f(R.id.brush_group, this);
        if (brushGroup != null) {
            missingId = R.id.brush_size;
            TextView brushSize = (TextView) j1_2.f(R.id.brush_size, this);
            if (brushSize != null) {
                missingId = R.id.brush_size_title;
                TextView brushSizeTitle = (TextView) j1_2.f(R.id.brush_size_title, this);
                if (brushSizeTitle != null) {
                    missingId = R.id.slider;
                    Slider slider = (Slider) j1_2.f(R.id.slider, this);
                    if (slider != null) {
                        missingId = R.id.tab_layout;
                        TabLayout tabLayout = (TabLayout) j1_2.f(R.id.tab_layout, this);
                        if (tabLayout != null) {
                            e61 binding = new e61(this, brushGroup, brushSize, brushSizeTitle, slider, tabLayout);
                            this.binding = binding;
                            // Both slider listeners are attached before the default size is set
                            // below, so they are already in place when the value changes to 70.
                            BrushSliderListener sliderListener = new BrushSliderListener(this);
                            slider.addOnSliderTouchListener(sliderListener);
                            BrushSliderStateListener listener = new BrushSliderStateListener(this);
                            slider.addOnChangeListener(listener);

                            // Index 0 is the brush tab and index 1 the lasso tab; getBrushTabView
                            // and getLassoTabView read the same indexes, so this order must stay
                            // in step with them.
                            TabLayout.Tab brushTabItem = tabLayout.getTabAt(0);
                            if (brushTabItem != null) {
                                Resources resources = getResources();
                                String brushTabTitle = resources.getString(R.string.editor_mode_brush);

                                TextView textView = (TextView) TabTextBinding.inflate(LayoutInflater.from(getContext())).rootView;
                                textView.setText(brushTabTitle);
                                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tab_brush, 0, 0, 0);

                                brushTabItem.setCustomView(textView);
                            }

                            TabLayout.Tab lassoTabItem = tabLayout.getTabAt(1);
                            if (lassoTabItem != null) {
                                Resources resources2 = getResources();
                                String lassoTabTitle = resources2.getString(R.string.brush_type_lasso);

                                TextView textView = (TextView) TabTextBinding.inflate(LayoutInflater.from(getContext())).rootView;
                                textView.setText(lassoTabTitle);
                                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tab_lasso, 0, 0, 0);

                                lassoTabItem.setCustomView(textView);
                            }

                            // The tab listener is in place before the brush tab is selected below.
                            tabLayout.addOnTabSelectedListener(new BrushTabListener(this));

                            // Set default brush size
                            slider.setValue(70.0F);

                            // Select brush tab
                            TabLayout.Tab defaultTab = tabLayout.getTabAt(0);
                            if (defaultTab != null) {
                                defaultTab.select();
                            }
                            // Returning here skips the exception; it is thrown only when one of
                            // the nested lookups returned null.
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
    }

    /**
     * Returns the tab's view, or null when the tab layout has no tab at index 0.
     */
    public final View getBrushTabView() {

        TabLayout.Tab brushTabItem = ((TabLayout) binding.h).getTabAt(0);
        return (brushTabItem != null) ? brushTabItem.view : null;
    }

    /**
     * Same as getBrushTabView, but for index 1.
     */
    public final View getLassoTabView() {


        TabLayout.Tab lassoTabItem = ((TabLayout) binding.h).getTabAt(1);
        return (lassoTabItem != null) ? lassoTabItem.view : null;
    }

    /**
     * Unchecked casts narrow the stored wildcard types; the same function object is returned.
     */
    public final Function1<Boolean, Unit> getOnBrushModeChanged() {
        return (Function1<Boolean, Unit>) this.onBrushModeChanged;
    }

    public final Function2<Boolean, Integer, Unit> getOnBrushSizeChanged() {
        return (Function2<Boolean, Integer, Unit>) this.onBrushSizeChanged;
    }

    /**
     * Setters only store the function; nothing is invoked here.
     */
    public final void setOnBrushModeChanged(Function1<? super Boolean, Unit> function1) {
        this.onBrushModeChanged = function1;
    }

    public final void setOnBrushSizeChanged(Function2<? super Boolean, ? super Integer, Unit> function2) {
        this.onBrushSizeChanged = function2;
    }
}

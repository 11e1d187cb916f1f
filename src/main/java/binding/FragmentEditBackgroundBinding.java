/*
 * Holds the background editor's views in final fields and lets three of them be read under two
 * names each. The constructor takes twelve views and copies three of them into a second field. The
 * class does not implement ViewBinding, so getRoot is an ordinary method and callers must use the
 * concrete type.
 */
package binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView;

/**
 * Views of layout fragment_edit_background. editBackgroundView, categoryTabs and label are snapPad,
 * tabLayout and sliderTitle under the names the Kotlin collectors use.
 */
public final class FragmentEditBackgroundBinding {
    public final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final View blockView;
    public final ImageButton previewButton;
    public final ImageButton redoButton;
    public final EpoxyRecyclerView recyclerView;
    public final TextView saveButton;
    public final Slider slider;
    public final TextView sliderTitle;
    public final TabLayout tabLayout;
    public final ImageButton undoButton;
    public final EditBackgroundView snapPad;

    /**
     * These three are not constructor parameters. They always refer to the same objects as
     * snapPad, tabLayout and sliderTitle, so a change made through either name shows under the
     * other.
     */
    public final EditBackgroundView editBackgroundView;
    public final TabLayout categoryTabs;
    public final TextView label;

    public FragmentEditBackgroundBinding(ConstraintLayout rootView, ImageButton backButton, View blockView,
                                         ImageButton previewButton, ImageButton redoButton,
                                         EpoxyRecyclerView recyclerView, TextView saveButton, Slider slider,
                                         TextView sliderTitle, TabLayout tabLayout, ImageButton undoButton,
                                         EditBackgroundView snapPad) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.blockView = blockView;
        this.previewButton = previewButton;
        this.redoButton = redoButton;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
        this.slider = slider;
        this.sliderTitle = sliderTitle;
        this.tabLayout = tabLayout;
        this.undoButton = undoButton;
        this.snapPad = snapPad;
        // The aliases are set from the arguments rather than by separate lookups, which keeps each
        // pair pointing at one view. A new alias must also be assigned here, since an unassigned
        // final field does not compile.
        this.editBackgroundView = snapPad;
        this.categoryTabs = tabLayout;
        this.label = sliderTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

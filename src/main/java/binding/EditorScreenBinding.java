/*
 * Holds the sky editor screen's views: the SkyWizardEditorView, back, undo, redo and done buttons,
 * a TabLayout, two Sliders, text views and an Epoxy list. The constructor copies each argument
 * into the field of the same name, and nothing reassigns them afterwards.
 */
package binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import ixvelio.app.remove.screen.skywizard.SkyWizardEditorView;

/**
 * Holds the views of the sky editor screen.
 */
public final class EditorScreenBinding {
    public final ImageButton backButton;
    public final View divider;
    public final ImageView imageView;
    public final TextView descriptionTextView;
    public final SkyWizardEditorView editorView;
    public final ConstraintLayout editor;
    public final TextView title;
    public final ImageButton undoButton;
    public final ImageButton redoButton;
    public final EpoxyRecyclerView epoxyRecyclerView;
    public final TextView subTitle;
    public final TextView valueTextView;
    /**
     * sky and horizonColor are separate Material Slider instances, so each keeps its own value and
     * listeners.
     */
    public final Slider sky;
    public final Slider horizonColor;
    public final TabLayout tab;
    public final ImageButton doneButton;

    /**
     * Several parameters share a type: there are four TextViews, four ImageButtons and two
     * Sliders. Passing any of these out of order compiles and shows up only at runtime as the
     * wrong view in a field.
     */
    public EditorScreenBinding(ConstraintLayout rootView, ImageButton backButton, View divider, ImageView imageView,
            TextView descriptionTextView, SkyWizardEditorView editorView, ConstraintLayout editor, TextView title,
            ImageButton undoButton, ImageButton redoButton, EpoxyRecyclerView epoxyRecyclerView, TextView subTitle,
            TextView valueTextView, Slider sky, Slider horizonColor, TabLayout tab, ImageButton doneButton) {
        this.backButton = backButton;
        this.divider = divider;
        this.imageView = imageView;
        this.descriptionTextView = descriptionTextView;
        this.editorView = editorView;
        this.editor = editor;
        this.title = title;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.epoxyRecyclerView = epoxyRecyclerView;
        this.subTitle = subTitle;
        this.valueTextView = valueTextView;
        this.sky = sky;
        this.horizonColor = horizonColor;
        this.tab = tab;
        this.doneButton = doneButton;
    }
}

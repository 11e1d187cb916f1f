/*
 * Holds the views of the sky wizard layout, each found by id once when inflate builds the
 * parentless tree and the private constructor fills the fields. undo and undoButton point to one
 * and the same button, so either name may be used for it. Every other field maps one id, including
 * the custom SkyWizardEditorView, the two sliders with their value labels, and the tab bar.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.skywizard.SkyWizardEditorView;

/** Binding of layout/activity_sky_wizard (SkyWizardActivity); undoButton is the undo view too. */
public final class ActivitySkyWizardBinding {
    private final View root;
    public final ImageButton back;
    public final TextView save;
    public final ImageView btnRefresh;
    public final ImageView preview;
    public final SkyWizardEditorView editorView;
    public final ImageButton undo;
    /**
     * Not a second view: the constructor gives it the same object as undo, so a listener or
     * visibility change set through either name affects the one button.
     */
    public final ImageButton undoButton;
    public final ImageButton redo;
    public final EpoxyRecyclerView rvBackground;
    public final Slider sliderSky;
    public final Slider sliderFilter;
    public final TextView skyValue;
    public final TextView filterValue;
    public final TabLayout tabLayout;
    public final Button btnRetry;
    public final View blockView;
    public final View filterLayout;
    /** Opens the system photo picker for a new photo. */
    public final ImageView newPhoto;

    private ActivitySkyWizardBinding(View root) {
        this.root = root;
        this.back = root.findViewById(R.id.back);
        this.save = root.findViewById(R.id.save);
        this.btnRefresh = root.findViewById(R.id.btnRefresh);
        this.preview = root.findViewById(R.id.preview);
        this.editorView = root.findViewById(R.id.editorView);
        this.undo = root.findViewById(R.id.undo);
        // Must stay after the undo lookup, because the compiler rejects reading the final undo
        // field before it is assigned.
        this.undoButton = undo;
        this.redo = root.findViewById(R.id.redo);
        this.rvBackground = root.findViewById(R.id.rvBackground);
        this.sliderSky = root.findViewById(R.id.sliderSky);
        this.sliderFilter = root.findViewById(R.id.sliderFilter);
        this.skyValue = root.findViewById(R.id.skyValue);
        this.filterValue = root.findViewById(R.id.filterValue);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.btnRetry = root.findViewById(R.id.btnRetry);
        this.blockView = root.findViewById(R.id.blockView);
        this.filterLayout = root.findViewById(R.id.filterLayout);
        // Looked up like the others. If the id is missing from the layout, this field is null.
        this.newPhoto = root.findViewById(R.id.newPhoto);
    }

    public View getRoot() {
        return root;
    }

    public static ActivitySkyWizardBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false returns an unattached root for the caller to place.
        return new ActivitySkyWizardBinding(inflater.inflate(R.layout.activity_sky_wizard, null, false));
    }
}

/*
 * Finds the editor screen's fifteen views under one root and keeps them in final fields, plus
 * three extra names for views it already holds. inflate creates the layout and passes it to bind.
 * bind looks up each id, stops at the first missing one, casts each view by its array position and
 * calls the constructor. The constructor fills the aliases and wraps the editor's brush view in
 * two holder classes.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.MiniMapImageView;
import ixvelio.app.remove.screen.removebg.customview.BrushImageView;
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;

/**
 * Views of layout remove_background (RemoveBackgroundMainEditorFragment). editorView, compareButton
 * and layoutEditor.layoutBrush.brushImageView are vSnapPad, preview and the brush surface under the
 * names the Java click handlers use.
 */
public final class RemoveBackgroundBinding {
    public final ConstraintLayout rootView;
    public final ImageButton back;
    public final TextView save;
    public final TextView btnRefresh;
    public final TextView btnCrop;
    public final ImageButton preview;
    public final ImageButton undo;
    public final ImageButton redo;
    public final RemoveBackgroundEditorView vSnapPad;
    public final TabLayout tabLayout;
    public final Slider slider;
    public final View brushSize;
    public final MiniMapImageView minimap;
    public final TextView editBackground;
    public final View blockView;
    public final TextView btnRetry;

    /**
     * These are not constructor parameters: editorView and compareButton are the same objects as
     * vSnapPad and preview.
     */
    public final RemoveBackgroundEditorView editorView;
    public final ImageButton compareButton;
    public final LayoutEditor layoutEditor;

    /** The brush part of the editor, as the Java handlers reach it. */
    public static final class LayoutBrush {
        public final BrushImageView brushImageView;

        public LayoutBrush(BrushImageView brushImageView) {
            this.brushImageView = brushImageView;
        }
    }

    /**
     * Holds only the brush holder and has no view of its own. The path
     * layoutEditor.layoutBrush.brushImageView ends at the brush view taken from vSnapPad.
     */
    public static final class LayoutEditor {
        public final LayoutBrush layoutBrush;

        public LayoutEditor(LayoutBrush layoutBrush) {
            this.layoutBrush = layoutBrush;
        }
    }

    /**
     * vSnapPad must not be null, because the constructor calls its getBrushImageView and would
     * throw NullPointerException.
     */
    public RemoveBackgroundBinding(ConstraintLayout rootView, ImageButton back, TextView save, TextView btnRefresh,
                                   TextView btnCrop, ImageButton preview, ImageButton undo, ImageButton redo,
                                   RemoveBackgroundEditorView vSnapPad, TabLayout tabLayout, Slider slider, View brushSize,
                                   MiniMapImageView minimap, TextView editBackground, View blockView, TextView btnRetry) {
        this.rootView = rootView;
        this.back = back;
        this.save = save;
        this.btnRefresh = btnRefresh;
        this.btnCrop = btnCrop;
        this.preview = preview;
        this.undo = undo;
        this.redo = redo;
        this.vSnapPad = vSnapPad;
        this.tabLayout = tabLayout;
        this.slider = slider;
        this.brushSize = brushSize;
        this.minimap = minimap;
        this.editBackground = editBackground;
        this.blockView = blockView;
        this.btnRetry = btnRetry;
        this.editorView = vSnapPad;
        this.compareButton = preview;
        // getBrushImageView is called only once, here, so the nested field keeps the view that was
        // returned at construction.
        this.layoutEditor = new LayoutEditor(new LayoutBrush(vSnapPad.getBrushImageView()));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing parent with attachToParent false lets the inflater build layout params from the
     * root's layout_ attributes. The view is then added by hand only when asked. parent may be
     * null only when attachToParent is false; otherwise addView throws NullPointerException.
     */
    public static RemoveBackgroundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.remove_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RemoveBackgroundBinding bind(View rootView) {
        // This order is the contract for the casts below. Index 0 is back, 7 is vSnapPad and 14 is
        // btnRetry, matching the constructor's parameters one for one. Inserting an id shifts
        // every later cast.
        int[] ids = {R.id.back, R.id.save, R.id.btnRefresh, R.id.btnCrop, R.id.preview, R.id.undo, R.id.redo,
                R.id.vSnapPad, R.id.tab_layout, R.id.slider, R.id.brushSize, R.id.minimap, R.id.editBackground,
                R.id.blockView, R.id.btnRetry};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the children of rootView and returns null when no view
            // has the id.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName gives the full package:type/entry name, so the exception message
                // names the exact id that is missing.
                String name = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
        }
        // Each cast throws ClassCastException if the layout holds a different view type at that
        // id; for example, views[9] must be a Slider. brushSize and blockView stay plain Views, so
        // any type passes for them.
        return new RemoveBackgroundBinding((ConstraintLayout) rootView, (ImageButton) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3], (ImageButton) views[4], (ImageButton) views[5],
                (ImageButton) views[6], (RemoveBackgroundEditorView) views[7], (TabLayout) views[8], (Slider) views[9],
                views[10], (MiniMapImageView) views[11], (TextView) views[12], views[13], (TextView) views[14]);
    }
}

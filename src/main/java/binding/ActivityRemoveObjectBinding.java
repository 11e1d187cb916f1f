/*
 * Looks up each view of the remove-object editor layout once, in the constructor, and keeps it in
 * a final field; several fields are aliases that point at the same view object. The private
 * require helper does each lookup and fails fast with a NullPointerException that names the
 * missing ID, so a layout that lacks any listed view cannot produce a half-built binding.
 * Subclasses call the protected constructor with an already inflated root.
 */
package binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.customview.AiDetectedObjectsView;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.customview.MiniMapImageView;
import ixvelio.app.remove.screen.editor.OneTouchStateView;

/**
 * Views of activity_remove_object. The editor's Kotlin screen and its Java callbacks name some
 * views differently (the pad: vSnapPad / ixveLioPadView / padView / editorView / objectsOverlay;
 * the objects panel: vObjectDetect / aiDetectedObjectsView; the compare button: btnPreview /
 * compareButton; the one-touch panel: oneTouchStateView / editorToolbar; the tool tabs:
 * bottomToolsView / bottomTools): each name is a field holding the same view.
 */
public class ActivityRemoveObjectBinding {
    public final ConstraintLayout rootView;
    public final IxveLioPadView vSnapPad;
    public final IxveLioPadView ixveLioPadView;
    public final IxveLioPadView padView;
    public final IxveLioPadView editorView;
    public final IxveLioPadView objectsOverlay;
    public final MiniMapImageView minimap;
    public final ImageView imgBack;
    public final ImageView btnUndo;
    public final ImageView btnRedo;
    public final ImageView imgReload;
    public final ImageView imgInfo;
    public final TextView tvSave;
    public final View vRemove;
    public final View btnPreview;
    public final View compareButton;
    public final View removalToolTipAnchor;
    public final View brushPreview;
    public final BottomToolsView bottomToolsView;
    public final BottomToolsView bottomTools;
    public final ManualToolsView vEditor;
    public final AiDetectedObjectsView vObjectDetect;
    public final AiDetectedObjectsView aiDetectedObjectsView;
    public final OneTouchStateView oneTouchStateView;
    public final OneTouchStateView editorToolbar;
    /**
     * Holds the ViewStub itself; after the stub is inflated, this field still refers to the stub
     * and not to the inflated tutorial view.
     */
    public final ViewStub stubTutorial;

    protected ActivityRemoveObjectBinding(View root) {
        // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException before any lookup runs.
        this.rootView = (ConstraintLayout) root;
        this.vSnapPad = require(root, ixvelio.app.remove.R.id.vSnapPad);
        // The alias fields copy the reference, so vSnapPad, padView and the other pad names are
        // identical objects, and a change made through any of them affects the one view.
        this.ixveLioPadView = vSnapPad;
        this.padView = vSnapPad;
        this.editorView = vSnapPad;
        this.objectsOverlay = vSnapPad;
        this.minimap = require(root, ixvelio.app.remove.R.id.minimap);
        this.imgBack = require(root, ixvelio.app.remove.R.id.imgBack);
        this.btnUndo = require(root, ixvelio.app.remove.R.id.btnUndo);
        this.btnRedo = require(root, ixvelio.app.remove.R.id.btnRedo);
        this.imgReload = require(root, ixvelio.app.remove.R.id.imgReload);
        this.imgInfo = require(root, ixvelio.app.remove.R.id.imgInfo);
        this.tvSave = require(root, ixvelio.app.remove.R.id.tvSave);
        this.vRemove = require(root, ixvelio.app.remove.R.id.vRemove);
        this.btnPreview = require(root, ixvelio.app.remove.R.id.btnPreview);
        this.compareButton = btnPreview;
        this.removalToolTipAnchor = require(root, ixvelio.app.remove.R.id.removalToolTipAnchor);
        this.brushPreview = require(root, ixvelio.app.remove.R.id.brushPreview);
        this.bottomToolsView = require(root, ixvelio.app.remove.R.id.bottomToolsView);
        this.bottomTools = bottomToolsView;
        this.vEditor = require(root, ixvelio.app.remove.R.id.vEditor);
        this.vObjectDetect = require(root, ixvelio.app.remove.R.id.vObjectDetect);
        this.aiDetectedObjectsView = vObjectDetect;
        this.oneTouchStateView = require(root, ixvelio.app.remove.R.id.oneTouchStateView);
        this.editorToolbar = oneTouchStateView;
        this.stubTutorial = require(root, ixvelio.app.remove.R.id.stubTutorial);
    }

    /**
     * Returns the same root that was passed to the constructor, typed as ConstraintLayout.
     */
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The unchecked cast lets each assignment infer T from the field's declared type; a view of
     * the wrong class under an ID fails with ClassCastException at that assignment, not inside
     * this method.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric ID into a readable name in package:type/entry form
            // for the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}

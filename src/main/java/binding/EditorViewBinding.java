/*
 * Binds the remove-background editor's views by searching an already inflated root; bind either
 * returns a fully populated binding or throws. The brush surface is found once and stored under
 * three names, so all three fields are the same object.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.removebg.customview.BrushImageView;

/**
 * Views of layout remove_background_editor_view (the content of RemoveBackgroundEditorView).
 * brushImage and brushView are the brush surface under the other names its callers use.
 */
public final class EditorViewBinding {
    public final FrameLayout rootView;
    public final ImageView imgOriginal;
    public final ImageView blurBackground;
    public final BrushImageView brushImageView;
    public final BrushImageView brushImage;
    public final BrushImageView brushView;
    public final ImageView transparentBackground;

    public EditorViewBinding(FrameLayout rootView, ImageView imgOriginal, ImageView blurBackground,
                             BrushImageView brushImageView, ImageView transparentBackground) {
        this.rootView = rootView;
        this.imgOriginal = imgOriginal;
        this.blurBackground = blurBackground;
        this.brushImageView = brushImageView;
        this.brushImage = brushImageView;
        this.brushView = brushImageView;
        this.transparentBackground = transparentBackground;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static EditorViewBinding bind(View rootView) {
        // id is updated before each lookup so that, when the chain stops, it holds the ID of the
        // first missing view; e.g. with imgOriginal present and blurBackground absent, id is
        // R.id.blurBackground when control reaches the throw.
        int id = R.id.imgOriginal;
        ImageView imgOriginal = ViewBindings.findChildViewById(rootView, id);
        if (imgOriginal != null) {
            id = R.id.blurBackground;
            ImageView blurBackground = ViewBindings.findChildViewById(rootView, id);
            if (blurBackground != null) {
                id = R.id.brushImageView;
                BrushImageView brushImageView = ViewBindings.findChildViewById(rootView, id);
                if (brushImageView != null) {
                    id = R.id.transparentBackground;
                    ImageView transparentBackground = ViewBindings.findChildViewById(rootView, id);
                    if (transparentBackground != null) {
                        // The root cast assumes a FrameLayout; a different root type fails here,
                        // after all four children were found.
                        return new EditorViewBinding((FrameLayout) rootView, imgOriginal, blurBackground,
                                brushImageView, transparentBackground);
                    }
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        // The exception names the missing view's resource, with the same message text as the other
        // bindings.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

/*
 * Holds an image overlay's AppCompatImageView, the FrameLayout container, a content
 * ConstraintLayout and a title TextView, all four set once in the constructor.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of an image overlay.
 */
public final class ImageOverlayBinding {
    public final AppCompatImageView editorImageView;
    public final FrameLayout editorImageContainer;
    public final ConstraintLayout contentLayout;
    public final TextView editorTitle;

    /**
     * Arguments map to fields by name, in the same order the fields are declared.
     */
    public ImageOverlayBinding(AppCompatImageView editorImageView, FrameLayout editorImageContainer,
            ConstraintLayout contentLayout, TextView editorTitle) {
        this.editorImageView = editorImageView;
        this.editorImageContainer = editorImageContainer;
        this.contentLayout = contentLayout;
        this.editorTitle = editorTitle;
    }
}

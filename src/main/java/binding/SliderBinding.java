/*
 * Holds the before-and-after slider's views in final fields set by the constructor, with zoomView
 * as a second name for zoomLayout. There is no root field and no getRoot.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import ixvelio.app.remove.customview.SnapZoomLayout;
import ixvelio.app.remove.customview.UnSeekableSeekBar;

/** Views of image_slider_layout (BeforeAfterImageSlider); zoomView is the zoomLayout under its other name. */
public final class SliderBinding {
    public final ImageView afterImageViewId;
    public final ImageView afterPlaceholder;
    public final ImageView beforeImageViewId;
    public final FrameLayout flAfter;
    public final FrameLayout flBefore;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references.
     */
    public final Group groupSlider;
    public final UnSeekableSeekBar seekbar;
    public final View seekbarDivider;
    public final View sliderTutorialAnchor;
    public final ImageView viewThumb;
    public final SnapZoomLayout zoomLayout;
    public final SnapZoomLayout zoomView;

    /**
     * The constructor takes eleven positional arguments. The three ImageViews sit next to each
     * other, as do the two FrameLayouts, so swapping neighbours still compiles.
     */
    public SliderBinding(ImageView afterImageViewId, ImageView afterPlaceholder, ImageView beforeImageViewId,
            FrameLayout flAfter, FrameLayout flBefore, Group groupSlider, UnSeekableSeekBar seekbar,
            View seekbarDivider, View sliderTutorialAnchor, ImageView viewThumb, SnapZoomLayout zoomLayout) {
        this.afterImageViewId = afterImageViewId;
        this.afterPlaceholder = afterPlaceholder;
        this.beforeImageViewId = beforeImageViewId;
        this.flAfter = flAfter;
        this.flBefore = flBefore;
        this.groupSlider = groupSlider;
        this.seekbar = seekbar;
        this.seekbarDivider = seekbarDivider;
        this.sliderTutorialAnchor = sliderTutorialAnchor;
        this.viewThumb = viewThumb;
        this.zoomLayout = zoomLayout;
        // Copied from the argument, so both names always reach the same SnapZoomLayout.
        this.zoomView = zoomLayout;
    }
}

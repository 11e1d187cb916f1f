/*
 * Deferred action that sets the slider's after image to the captured path, passing false as the
 * second argument. The path is fixed at construction, so each instance always loads the same
 * image.
 */
package app.ui.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;

public final class SliderImageUpdater extends Lambda<Unit> implements Function0<Unit> {

    public final BeforeAfterImageSlider slider;
    public final String imagePath;

    public SliderImageUpdater(BeforeAfterImageSlider slider, String imagePath) {
        super(0);
        this.slider = slider;
        this.imagePath = imagePath;
    }

    @Override
    public final Unit invoke() {
        slider.setAfterImage(imagePath, false);
        return Unit.INSTANCE;
    }
}

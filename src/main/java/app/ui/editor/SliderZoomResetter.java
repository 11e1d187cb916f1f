/*
 * Deferred action that sets the slider zoom engine's maximum to 4.0 each time it runs. It reaches
 * the engine through the slider's binding, so that binding must exist when it runs.
 */
package app.ui.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;

public final class SliderZoomResetter extends Lambda<Unit> implements Function0<Unit> {

    public final BeforeAfterImageSlider slider;

    public SliderZoomResetter(BeforeAfterImageSlider slider) {
        super(0);
        this.slider = slider;
    }

    @Override
    public final Unit invoke() {
        slider.binding.zoomView.getEngine().setMaxZoom(4.0F, 0);
        return Unit.INSTANCE;
    }
}

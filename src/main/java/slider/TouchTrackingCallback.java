package slider;

import com.google.android.material.slider.Slider;

/** Slider.OnSliderTouchListener under the shrunk build's names: drag start and release. */
public interface TouchTrackingCallback extends Slider.OnSliderTouchListener {
    void onSliderDrag(Object slider);

    void onSliderRelease(Object slider);

    @Override
    default void onStartTrackingTouch(Slider slider) {
        onSliderDrag(slider);
    }

    @Override
    default void onStopTrackingTouch(Slider slider) {
        onSliderRelease(slider);
    }
}

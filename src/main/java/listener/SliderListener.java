package listener;

import com.google.android.material.slider.Slider;

/** Slider.OnChangeListener whose body takes (slider, value) and only hears the user's changes. */
public interface SliderListener extends Slider.OnChangeListener {
    void onValueChange(Object slider, float value);

    @Override
    default void onValueChange(Slider slider, float value, boolean fromUser) {
        if (fromUser) {
            onValueChange((Object) slider, value);
        }
    }
}

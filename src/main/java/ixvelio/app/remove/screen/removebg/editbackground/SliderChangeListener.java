/*
 * Forwards opacity slider gestures to the view model. Each value during a drag is sent with false,
 * and the final value on release is sent with true. The flag separates live drag values from the
 * released one.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import com.google.android.material.slider.Slider;

import slider.TouchTrackingCallback;

public final class SliderChangeListener implements TouchTrackingCallback {
    public final EditBackgroundFragment fragment;

    public SliderChangeListener(EditBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSliderDrag(Object obj) {
        // The cast assumes the callback is attached only to a Material Slider.
        Slider slider = (Slider) obj;
        this.fragment.getViewModel().updateOpacity(slider.getValue(), false);
    }

    @Override
    public final void onSliderRelease(Object obj) {
        Slider slider = (Slider) obj;
        this.fragment.getViewModel().updateOpacity(slider.getValue(), true);
    }
}

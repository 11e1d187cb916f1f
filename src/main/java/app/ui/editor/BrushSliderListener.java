/*
 * Reports the start and the end of a slider drag to ManualToolsView's brush-size callback, passing
 * the slider's value as an int.
 */
package app.ui.editor;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

import ixvelio.app.remove.customview.ManualToolsView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Brush-size slider touches: dragging starts (true) and ends (false), with the size. */
public final class BrushSliderListener implements Slider.OnSliderTouchListener {
    public final ManualToolsView view;

    public BrushSliderListener(ManualToolsView view) {
        this.view = view;
    }

    @Override
    public void onStartTrackingTouch(@NonNull Slider slider) {
        notify(true, slider.getValue());
    }

    @Override
    public void onStopTrackingTouch(@NonNull Slider slider) {
        notify(false, slider.getValue());
    }

    /**
     * Both touch events go through here. If no callback is set, nothing happens, and the (int)
     * cast drops the fraction, so 12.7 becomes 12.
     */
    private void notify(boolean dragging, float value) {
        Function2<Boolean, Integer, Unit> callback = view.getOnBrushSizeChanged();
        if (callback != null) {
            callback.invoke(dragging, (int) value);
        }
    }
}

/*
 * Keeps the brush-size label in step with the slider and passes the user's changes on to the
 * brush-size callback as a drag in progress.
 */
package app.ui.editor;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

import ixvelio.app.remove.customview.ManualToolsView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Brush-size slider value: the size label follows, and a drag resizes the brush as it goes. */
public final class BrushSliderStateListener implements Slider.OnChangeListener {
    public final ManualToolsView view;

    public BrushSliderStateListener(ManualToolsView view) {
        this.view = view;
    }

    @Override
    public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        ((TextView) view.binding.e).setText(String.valueOf((int) value));
        Function2<Boolean, Integer, Unit> callback = view.getOnBrushSizeChanged();
        // The label updates on every change, including changes made in code, but the callback only
        // hears changes from the user, always with true; for example, a drag to 30.4 sends (true,
        // 30).
        if (fromUser && callback != null) {
            callback.invoke(true, (int) value);
        }
    }
}

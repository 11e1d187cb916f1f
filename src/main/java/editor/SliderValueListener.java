/*
 * Slider listener that passes each new value to the fragment's updateBrushSize as an int.
 */
package editor;

import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;
import listener.SliderListener;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class SliderValueListener implements SliderListener {
    public final RemoveBackgroundMainEditorFragment fragment;

    public SliderValueListener(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final void onValueChange(Object obj, float value) {
        // The cast requires the source to be a Material Slider and throws ClassCastException
        // otherwise.
        Slider slider = (Slider) obj;
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
        Intrinsics.checkNotNullParameter(removeBackgroundMainEditorFragment, "this$0");
        Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
        // The (int) cast truncates toward zero, so 12.9f becomes 12 and any fraction from a
        // non-integer step is dropped.
        removeBackgroundMainEditorFragment.updateBrushSize((int) value);
    }
}

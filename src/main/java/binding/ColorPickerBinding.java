/*
 * Stores the color picker dialog's views as given to the constructor, which neither inflates nor
 * checks them; the picker view and its two slide bars come from the skydoves colorpickerview
 * library.
 */
package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

/**
 * Views of layout/dialog_fragment_color_picker (ColorPickerDialogFragment). colorInput is the hex
 * text that Select sends back (the same view as selectedColorHex).
 */
public final class ColorPickerBinding {
    public final ConstraintLayout root;
    public final AlphaSlideBar alphaSlideBar;
    public final BrightnessSlideBar brightnessSlideBar;
    public final TextView cancel;
    public final ColorPickerView colorPickerView;
    public final TextView select;
    public final ShapeableImageView selectedColor;
    public final TextView selectedColorHex;
    /**
     * Has no constructor parameter of its own; it is filled from the hex label.
     */
    public final TextView colorInput;

    public ColorPickerBinding(ConstraintLayout root, AlphaSlideBar alphaSlideBar, BrightnessSlideBar brightnessSlideBar,
            TextView cancel, ColorPickerView colorPickerView, TextView select, ShapeableImageView selectedColor,
            TextView selectedColorHex) {
        this.root = root;
        this.alphaSlideBar = alphaSlideBar;
        this.brightnessSlideBar = brightnessSlideBar;
        this.cancel = cancel;
        this.colorPickerView = colorPickerView;
        this.select = select;
        this.selectedColor = selectedColor;
        this.selectedColorHex = selectedColorHex;
        // colorInput receives the same reference as selectedColorHex, so text read or written
        // through either field is the hex label's current text.
        this.colorInput = selectedColorHex;
    }
}

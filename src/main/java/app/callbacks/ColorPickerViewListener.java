package app.callbacks;

import android.graphics.drawable.ColorDrawable;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import app.colorpicker.ColorPickerDialogFragment;
import binding.ColorPickerBinding;

/**
 * Colour listener of the picker dialog: every picked colour fills the swatch and writes its
 * AARRGGBB hex (no '#') into the hex field, which Select sends back as the picked colour.
 */
public final class ColorPickerViewListener implements ColorEnvelopeListener {
    public final ColorPickerDialogFragment fragment;

    public ColorPickerViewListener(ColorPickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
        ColorPickerBinding binding = fragment.binding;
        // The picker reports its first colour while the dialog is being laid out; after
        // onDestroyView there is nothing left to update.
        if (binding == null) {
            return;
        }
        binding.selectedColor.setImageDrawable(new ColorDrawable(envelope.getColor()));
        binding.selectedColorHex.setText(envelope.getHexCode());
    }
}

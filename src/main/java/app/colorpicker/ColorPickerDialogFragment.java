/*
 * Dialog that shows a color picker with alpha and brightness sliders and select and cancel
 * buttons. onCreateView inflates the layout, looks up each required child and stores them in
 * `binding`, or throws naming the first missing view. onViewCreated then attaches the sliders and
 * installs the color and click listeners. `binding` is only set between onCreateView and
 * onDestroyView, so code that reads it must run inside that window. Cancelling the dialog sends an
 * analytics event.
 */
package app.colorpicker;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.protobuf.ViewBindings;

import binding.ColorPickerBinding;

import app.remove.dialog.NavClickListener;
import app.remove.dialog.ClickDispatcher;

import app.callbacks.ColorPickerViewListener;

import ixvelio.app.remove.R;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;
import com.skydoves.colorpickerview.ColorPickerView;

import analytics.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

public final class ColorPickerDialogFragment extends DialogFragment {
    public static final int INITIAL_INDEX = 0;

    /**
     * Set in onCreateView and cleared in onDestroyView; every read in onViewCreated goes through
     * checkNotNull, which throws if the view is gone.
     */
    public ColorPickerBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false: the inflated root is returned to the fragment rather than added
        // to viewGroup here.
        View inflate = layoutInflater.inflate(R.layout.dialog_fragment_color_picker, viewGroup, false);

        // i tracks the view looked up last, for the error message below.
        int i = R.id.alpha_slide_bar;
        // Lookups are nested in layout order, and each success moves i to the next ID. If, say,
        // the cancel view is absent, i is R.id.cancel when control falls through to the throw.
        AlphaSlideBar alphaSlideBar = (AlphaSlideBar) ViewBindings.findChildViewById(R.id.alpha_slide_bar, inflate);
        if(alphaSlideBar != null) {
            i = R.id.brightness_slide_bar;
            BrightnessSlideBar brightnessSlideBar = (BrightnessSlideBar) ViewBindings.findChildViewById(R.id.brightness_slide_bar, inflate);
            if(brightnessSlideBar != null) {
                i = R.id.cancel;
                TextView cancel = (TextView) ViewBindings.findChildViewById(R.id.cancel, inflate);
                if(cancel != null) {
                    i = R.id.color_picker_view;
                    ColorPickerView colorPickerView = (ColorPickerView) ViewBindings.findChildViewById(R.id.color_picker_view, inflate);
                    if(colorPickerView != null) {
                        i = R.id.select;
                        TextView select = (TextView) ViewBindings.findChildViewById(R.id.select, inflate);
                        if(select != null) {
                            i = R.id.selected_color;
                            ShapeableImageView selectedColor = (ShapeableImageView) ViewBindings.findChildViewById(R.id.selected_color, inflate);
                            if(selectedColor != null) {
                                i = R.id.selected_color_hex;
                                TextView selectedColorHex  = (TextView) ViewBindings.findChildViewById(R.id.selected_color_hex, inflate);
                                if(selectedColorHex != null) {
                                    // The layout root is expected to be a ConstraintLayout; any
                                    // other root type fails this cast.
                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                    ColorPickerBinding pickerBinding = new ColorPickerBinding(root, alphaSlideBar, brightnessSlideBar,cancel,colorPickerView,select, selectedColor, selectedColorHex);
                                    binding = pickerBinding;
                                    Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026 _binding = it\n    }.root");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // "package:type/name" form for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ColorPickerBinding fragmentColorPickerBinding = binding;
        Intrinsics.checkNotNull(fragmentColorPickerBinding);
        ColorPickerBinding alphaBinding = binding;
        Intrinsics.checkNotNull(alphaBinding);

        // The alpha and brightness bars are read from the same binding; the separate locals each
        // get their own null check.
        AlphaSlideBar alphaSlideBar = alphaBinding.alphaSlideBar;
        Intrinsics.checkNotNullExpressionValue(alphaSlideBar, "binding.alphaSlideBar");
        ColorPickerView colorPickerView = fragmentColorPickerBinding.colorPickerView;
        // Attaching connects the bar to the picker's color; invalidate and requestLayout then make
        // the bar redraw and remeasure with the attached state.
        colorPickerView.attachAlphaSlider(alphaSlideBar);
        alphaSlideBar.invalidate();
        alphaSlideBar.requestLayout();
        ColorPickerBinding brightnessBinding = binding;
        Intrinsics.checkNotNull(brightnessBinding);
        BrightnessSlideBar brightnessSlideBar = brightnessBinding.brightnessSlideBar;
        Intrinsics.checkNotNullExpressionValue(brightnessSlideBar, "binding.brightnessSlideBar");
        colorPickerView.attachBrightnessSlider(brightnessSlideBar);
        brightnessSlideBar.invalidate();
        brightnessSlideBar.requestLayout();
        // The color listener is given this fragment so that it can reach the dialog.
        colorPickerView.setColorListener(new ColorPickerViewListener(this));
        ColorPickerBinding fragmentColorPickerBinding2 = binding;
        Intrinsics.checkNotNull(fragmentColorPickerBinding2);
        // Select and cancel each get a listener built from this fragment and an integer argument,
        // 2 and 3.
        fragmentColorPickerBinding2.select.setOnClickListener(new NavClickListener(this, 2));
        ColorPickerBinding fragmentColorPickerBinding3 =binding;
        Intrinsics.checkNotNull(fragmentColorPickerBinding3);
        fragmentColorPickerBinding3.cancel.setOnClickListener(new ClickDispatcher(this, 3));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from keeping the destroyed view tree alive,
        // because a DialogFragment can outlive its view.
        binding = null;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // Runs when the dialog is cancelled, for example by the back button or a touch outside it.
        new AnalyticsEvent("REMOVEBG_EDITBG_COLOR_PICKER_CLOSE").send();
    }
}

/*
 * Sends one color string from either of two sources to a single callback. As a
 * FragmentResultListener it takes the color from a result bundle. As an Observer it forwards each
 * observed value unchanged.
 */
package app.colorpicker;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ColorResultListener implements FragmentResultListener, Observer {

    public final Function1 onColorSelected;

    public ColorResultListener(Function1 onColorSelected) {
        this.onColorSelected = onColorSelected;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        Function1 function = onColorSelected;
        Intrinsics.checkNotNullParameter(function, "$onColorSelected");
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        // Only the color picker result carries a picked color.
        if (requestKey.hashCode() == -1974513430 && requestKey.equals("color_picker")) {
            String string = bundle.getString("bundle_color");
            // If the bundle has no "bundle_color" string, getString returns null and the callback
            // is not called.
            if (string != null) {
                function.invoke(string);
            }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 function = onColorSelected;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        // The observed value is passed through as it is, with no null or type check.
        function.invoke(obj);
    }
}

package app.quality;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.function.Function1;

import app.util.args.Unit;

import runtime.Intrinsics;
import runtime.Lambda;

/**
 * Sizes the bottom sheet from the anchor's measured height. It runs from a global layout callback
 * so that height is available.
 */
public final class SheetLayoutListener extends Lambda implements Function1 {
    public final QualitySelectorSheet sheet;

    public SheetLayoutListener(QualitySelectorSheet sheet) {
        super(1);
        this.sheet = sheet;
    }

    @Override
    public Object invoke(Object view) {
        View anchor = (View) view;
        Intrinsics.checkNotNullParameter(anchor, "$this$afterMeasured");

        // Does nothing when H0 is null or has no design_bottom_sheet view.
        Dialog dialog = sheet.H0;
        if (dialog != null) {
            // This id is looked up from com.karumi.dexter.R, not the app's R.
            FrameLayout frameLayout = dialog.findViewById(com.karumi.dexter.R.id.design_bottom_sheet);
            if (frameLayout != null) {
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.w(frameLayout);
                bottomSheetBehavior.C(3);
                bottomSheetBehavior.B(anchor.getMeasuredHeight());
            }
        }

        return Unit.INSTANCE;
    }
}

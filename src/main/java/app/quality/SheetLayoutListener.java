/*
 * Callback the sheet runs after a global layout pass with a measured view. It finds the
 * bottom-sheet frame inside the sheet's dialog, forces it to the expanded state, and sets the peek
 * height to that view's measured height. This way the collapsed sheet still shows the whole
 * content.
 */
package app.quality;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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

        Dialog dialog = sheet.getDialog();
        // With no dialog or no design_bottom_sheet frame, nothing changes; Unit is returned either
        // way.
        if (dialog != null) {
            FrameLayout frameLayout = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (frameLayout != null) {
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
                // 3 is BottomSheetBehavior.STATE_EXPANDED.
                bottomSheetBehavior.setState(3);
                bottomSheetBehavior.setPeekHeight(anchor.getMeasuredHeight());
            }
        }

        return Unit.INSTANCE;
    }
}

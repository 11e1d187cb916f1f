package app.ui.editor;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binding of bottom_sheet_tools_view: holds the sheet root and slides it in from, or out to, the
 * bottom edge of its parent.
 */
public final class SheetAnimator {
    public static final long DURATION = 250L;
    public final ConstraintLayout root;

    public SheetAnimator(ConstraintLayout root) {
        this.root = root;
    }

    public final ConstraintLayout getRoot() {
        return root;
    }

    /** show true slides the sheet up into place, false slides it down out of sight; onEnd gets show. */
    public final void animateIn(Function1<? super Boolean, Unit> onEnd, boolean show) {
        View sheet = root;
        float hidden = sheet.getHeight() > 0 ? sheet.getHeight() : sheet.getResources().getDisplayMetrics().heightPixels;
        sheet.animate().cancel();
        if (show) {
            sheet.setTranslationY(hidden);
        }
        sheet.animate()
                .translationY(show ? 0f : hidden)
                .setDuration(DURATION)
                .withEndAction(() -> {
                    if (onEnd != null) {
                        onEnd.invoke(show);
                    }
                })
                .start();
    }
}

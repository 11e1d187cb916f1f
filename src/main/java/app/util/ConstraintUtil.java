/*
 * Groups unrelated shared helpers and constants: an attribute id table, coroutine state markers, a
 * routine that pins constraint widgets to their container, a bit test, and an unwrapper for boxed
 * coroutine states. As a provider it returns a value read through another object, and as an object
 * factory it hands out a fresh ArrayDeque on every create call. The static members do not depend
 * on each other, so they can be called in any order.
 */
package app.util;

import com.google.android.gms.internal.measurement.wa_2;

import java.util.ArrayDeque;
import java.util.List;

import ixvelio.app.remove.R;

public final class ConstraintUtil implements Provider, config.FlagSource, factory.ObjectFactory {
    /**
     * Two separate instances exist; they behave the same because the class keeps no per-instance
     * state.
     */
    public static final ConstraintUtil INSTANCE = new ConstraintUtil();
    public static final int[] LOTTIE_ATTRS;
    public static final ConstraintUtil SECOND_INSTANCE = new ConstraintUtil();
    public static final kotlinx.coroutines.internal.Symbol COMPLETING_ALREADY = new kotlinx.coroutines.internal.Symbol("COMPLETING_ALREADY");
    public static final kotlinx.coroutines.internal.Symbol COMPLETING_WAITING_CHILDREN = new kotlinx.coroutines.internal.Symbol("COMPLETING_WAITING_CHILDREN");
    public static final kotlinx.coroutines.internal.Symbol COMPLETING_RETRY = new kotlinx.coroutines.internal.Symbol("COMPLETING_RETRY");
    public static final kotlinx.coroutines.internal.Symbol TOO_LATE_TO_CANCEL = new kotlinx.coroutines.internal.Symbol("TOO_LATE_TO_CANCEL");
    public static final kotlinx.coroutines.internal.Symbol SEALED = new kotlinx.coroutines.internal.Symbol("SEALED");
    public static final kotlinx.coroutines.Empty FALSE_STATE = new kotlinx.coroutines.Empty(false);
    public static final kotlinx.coroutines.Empty TRUE_STATE = new kotlinx.coroutines.Empty(true);
    /**
     * Three flags, all false until some caller sets them.
     */
    public static final boolean[] FLAGS = new boolean[3];

    static {
        // The array position fixes each attribute's index, 0 through 16, so reordering these
        // assignments changes which index reads which attribute.
        int[] iArr = new int[17];
        iArr[0] = R.attr.lottie_autoPlay;
        iArr[1] = R.attr.lottie_cacheComposition;
        iArr[2] = R.attr.lottie_clipToCompositionBounds;
        iArr[3] = R.attr.lottie_colorFilter;
        iArr[4] = R.attr.lottie_enableMergePathsForKitKatAndAbove;
        iArr[5] = R.attr.lottie_fallbackRes;
        iArr[6] = R.attr.lottie_fileName;
        iArr[7] = R.attr.lottie_ignoreDisabledSystemAnimations;
        iArr[8] = R.attr.lottie_imageAssetsFolder;
        iArr[9] = R.attr.lottie_loop;
        iArr[10] = R.attr.lottie_progress;
        iArr[11] = R.attr.lottie_rawRes;
        iArr[12] = R.attr.lottie_renderMode;
        iArr[13] = R.attr.lottie_repeatCount;
        iArr[14] = R.attr.lottie_repeatMode;
        iArr[15] = R.attr.lottie_speed;
        iArr[16] = R.attr.lottie_url;
        LOTTIE_ATTRS = iArr;
    }

    // Fixes the widget's edges to the container's when its dimension behaviour is 4.
    public static void applyConstraints(widgets.WidgetContainer container, solver.EquationSystem system, widgets.Widget widget) {
        // Both resolutions are reset to -1 first, so an axis that is not pinned below stays marked
        // unresolved; each pinned axis is set to 2.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        // The horizontal axis is pinned only when the container's horizontal behaviour is not 2.
        // Example: container width 300, left margin 10 and right margin 20 give a left edge at 10,
        // a right edge at 280 and a width of 270.
        if (container.dimensionBehaviors[0] != 2 && widget.dimensionBehaviors[0] == 4) {
            widgets.Anchor left = widget.left;
            int leftMargin = left.margin;
            int rightPosition = container.getWidth() - widget.right.margin;
            left.variable = system.createVariable(left);
            widget.right.variable = system.createVariable(widget.right);
            system.addEquality(widget.left.variable, leftMargin);
            system.addEquality(widget.right.variable, rightPosition);
            widget.horizontalResolution = 2;
            widget.x = leftMargin;
            int width = rightPosition - leftMargin;
            widget.width = width;
            int minWidth = widget.minWidth;
            // A span smaller than minWidth, including a negative one, is raised to minWidth; the
            // solver equalities still hold the raw edges.
            if (width < minWidth) {
                widget.width = minWidth;
            }
        }
        // The vertical axis follows the same rule, with the baseline also pinned.
        if (container.dimensionBehaviors[1] == 2 || widget.dimensionBehaviors[1] != 4) {
            return;
        }
        widgets.Anchor top = widget.top;
        int topMargin = top.margin;
        int bottomPosition = container.getHeight() - widget.bottom.margin;
        top.variable = system.createVariable(top);
        widget.bottom.variable = system.createVariable(widget.bottom);
        system.addEquality(widget.top.variable, topMargin);
        system.addEquality(widget.bottom.variable, bottomPosition);
        // The baseline sits baselineDistance below the top margin, so a margin of 8 and a distance
        // of 12 place it at 20; it is also pinned for visibility 8 even when the distance is zero.
        if (widget.baselineDistance > 0 || widget.visibility == 8) {
            widgets.Anchor baseline = widget.baseline;
            baseline.variable = system.createVariable(baseline);
            system.addEquality(widget.baseline.variable, widget.baselineDistance + topMargin);
        }
        widget.verticalResolution = 2;
        widget.y = topMargin;
        int height = bottomPosition - topMargin;
        widget.height = height;
        int minHeight = widget.minHeight;
        if (height < minHeight) {
            widget.height = minHeight;
        }
    }

    @Override
    public final Object getValue() {
        // Touches the flag list before reading the value.
        List registry = config.FlagRegistry.FLAGS;
        return wa_2.d.E().E();
    }

    /**
     * True when every bit set in i2 is also set in i; for example (6, 4) is true, (6, 1) is false,
     * and an i2 of 0 is true for any i.
     */
    public static final boolean hasFlag(int i, int i2) {
        return (i & i2) == i2;
    }

    /**
     * Returns the state inside an IncompleteStateBox when that state is non-null; any other
     * object, including a box with a null state, comes back unchanged.
     */
    public static final Object unwrapState(Object obj) {
        kotlinx.coroutines.IncompleteStateBox box = obj instanceof kotlinx.coroutines.IncompleteStateBox ? (kotlinx.coroutines.IncompleteStateBox) obj : null;
        if (box != null) {
            kotlinx.coroutines.Incomplete state = box.state;
            if (state != null) {
                obj = state;
            }
        }
        return obj;
    }

    @Override
    public final Object create() {
        return new ArrayDeque();
    }
}

/*
 * Value record of one brush action: the mode, the paths drawn, and the brush size, with
 * content-based equality so two actions with the same data compare equal.
 */
package editor;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BrushAction {
    public final float brushSize;
    public final BrushMode brushMode;
    public final List<BrushPath> paths;

    /**
     * Only brushMode is null-checked; paths is stored by reference, so later changes to that list
     * show through equals, hashCode and toString.
     */
    public BrushAction(BrushMode brushMode, ArrayList paths, float brushSize) {
        Intrinsics.checkNotNullParameter(brushMode, "brushMode");
        this.brushMode = brushMode;
        this.paths = paths;
        this.brushSize = brushSize;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrushAction)) {
            return false;
        }
        BrushAction brushAction = (BrushAction) other;
        // Float.compare makes NaN sizes equal to each other and tells 0.0f apart from -0.0f,
        // unlike ==.
        return this.brushMode == brushAction.brushMode && Intrinsics.areEqual(this.paths, brushAction.paths) && Float.compare(this.brushSize, brushAction.brushSize) == 0;
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier fold as the field order in equals: (mode * 31 + paths) * 31 + size.
        return Float.hashCode(this.brushSize) + ((this.paths.hashCode() + (this.brushMode.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BrushAction(brushMode=");
        sb.append(this.brushMode);
        sb.append(", paths=");
        sb.append(this.paths);
        sb.append(", brushSize=");
        sb.append(this.brushSize);
        sb.append(')');
        return sb.toString();
    }
}

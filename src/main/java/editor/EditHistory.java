/*
 * Holds two stacks of editor snapshots for undo and redo. Each Params snapshot bundles the
 * brush-level undo and redo stacks, the file paths of the editing and mask bitmaps, and the crop
 * rectangle, so one entry carries that whole state. Params compares by value, so two snapshots
 * with equal stacks, paths and crop are equal.
 */
package editor;

import android.graphics.Rect;

import java.util.Stack;

import app.media.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class EditHistory {
    /**
     * Both stacks start empty and are public final fields, so the references never change while
     * callers push and pop their contents directly.
     */
    public final Stack<Params> undoStack = new Stack<>();
    public final Stack<Params> redoStack = new Stack<>();

    public static final class Params {
        public final Stack<BrushAction> undoBrushActionStack;
        public final Stack<BrushAction> redoBrushActionStack;
        public final String editingBitmapPath;
        public final String maskBitmapPath;
        /**
         * May be null; hashCode counts a null crop as 0.
         */
        public final Rect cropRect;

        public Params(Stack<BrushAction> undoBrushActionStack, Stack<BrushAction> redoBrushActionStack, String editingBitmapPath, String maskBitmapPath, Rect cropRect) {
            this.undoBrushActionStack = undoBrushActionStack;
            this.redoBrushActionStack = redoBrushActionStack;
            this.editingBitmapPath = editingBitmapPath;
            this.maskBitmapPath = maskBitmapPath;
            this.cropRect = cropRect;
        }

        @Override
        public final int hashCode() {
            // Folding order is undo stack, redo stack, editing path and mask path, then the
            // nullable cropRect added last.
            int iHashCombine = HashUtils.hashCombine(this.maskBitmapPath, HashUtils.hashCombine(this.editingBitmapPath, (this.redoBrushActionStack.hashCode() + (this.undoBrushActionStack.hashCode() * 31)) * 31, 31), 31);
            Rect rect = this.cropRect;
            return iHashCombine + (rect == null ? 0 : rect.hashCode());
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Params)) {
                return false;
            }
            Params params = (Params) other;
            // Stacks compare element by element through List equality, so the same BrushAction
            // sequences in the same order match.
            return Intrinsics.areEqual(this.undoBrushActionStack, params.undoBrushActionStack) && Intrinsics.areEqual(this.redoBrushActionStack, params.redoBrushActionStack) && Intrinsics.areEqual(this.editingBitmapPath, params.editingBitmapPath) && Intrinsics.areEqual(this.maskBitmapPath, params.maskBitmapPath) && Intrinsics.areEqual(this.cropRect, params.cropRect);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Params(undoBrushActionStack=");
            sb.append(this.undoBrushActionStack);
            sb.append(", redoBrushActionStack=");
            sb.append(this.redoBrushActionStack);
            sb.append(", editingBitmapPath=");
            sb.append(this.editingBitmapPath);
            sb.append(", maskBitmapPath=");
            sb.append(this.maskBitmapPath);
            sb.append(", cropRect=");
            sb.append(this.cropRect);
            sb.append(')');
            return sb.toString();
        }
    }
}

/*
 * Snapshot of the main editor screen: the bitmap being edited and its mask, their file paths, the
 * crop rectangle, the brush mode, the last save result and whether the save popup should show. New
 * states come from copy$default, which keeps or replaces each field according to a bit mask, and
 * equals compares every field by value.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;
import save.SaveResult;

public final class MainEditorUiModel {
    /**
     * Not final, unlike the other constructor-set fields, so it can be changed in place after
     * construction.
     */
    public BrushMode brushMode;
    /**
     * Nullable, as are both bitmaps, both paths and saveImageResult; only brushMode is checked for
     * null.
     */
    public final Rect cropRect;
    public final String editingBitmapPath;
    public final Bitmap editingBitmap;
    public final String maskBitmapPath;
    public final Bitmap maskBitmap;
    public final SaveResult saveImageResult;
    public final boolean shouldShowSaveImagePopup;
    /** True while the AI removal runs (set on the copies the view model publishes). */
    public boolean isBackgroundProcessingRunning;

    public MainEditorUiModel() {
        // Both the no-arg and int constructors yield an empty model: every nullable field null,
        // brushMode ERASE and the popup flag false.
        this(0);
    }

    public MainEditorUiModel(int i) {
        // The int argument is ignored.
        this(null, null, null, null, null, BrushMode.ERASE, null, false);
    }

    public MainEditorUiModel(Bitmap editingBitmap, Bitmap maskBitmap, Rect cropRect, String editingBitmapPath, String maskBitmapPath, BrushMode brushMode, SaveResult saveImageResult, boolean shouldShowSaveImagePopup) {
        Intrinsics.checkNotNullParameter(brushMode, "brushMode");
        this.editingBitmap = editingBitmap;
        this.maskBitmap = maskBitmap;
        this.cropRect = cropRect;
        this.editingBitmapPath = editingBitmapPath;
        this.maskBitmapPath = maskBitmapPath;
        this.brushMode = brushMode;
        this.saveImageResult = saveImageResult;
        this.shouldShowSaveImagePopup = shouldShowSaveImagePopup;
    }

    // Each bit set in mask keeps the model's current value for that field instead of the passed one.
    public static MainEditorUiModel copy$default(MainEditorUiModel mainEditorUiModel, Bitmap editingBitmap, Bitmap maskBitmap, Rect cropRect, String editingBitmapPath, String maskBitmapPath, BrushMode brushMode, SaveResult saveImageResult, boolean shouldShowSaveImagePopup, int mask) {
        // Bit values: 1 editingBitmap, 2 maskBitmap, 4 cropRect, 8 editingBitmapPath, 16
        // maskBitmapPath, 32 brushMode, 64 saveImageResult, 128 shouldShowSaveImagePopup. For
        // example, mask 253 (every bit but 2) keeps all fields except maskBitmap, which takes the
        // argument even if it is null.
        Bitmap newEditingBitmap = (mask & 1) != 0 ? mainEditorUiModel.editingBitmap : editingBitmap;
        Bitmap newMaskBitmap = (mask & 2) != 0 ? mainEditorUiModel.maskBitmap : maskBitmap;
        Rect newCropRect = (mask & 4) != 0 ? mainEditorUiModel.cropRect : cropRect;
        String newEditingBitmapPath = (mask & 8) != 0 ? mainEditorUiModel.editingBitmapPath : editingBitmapPath;
        String newMaskBitmapPath = (mask & 16) != 0 ? mainEditorUiModel.maskBitmapPath : maskBitmapPath;
        BrushMode newBrushMode = (mask & 32) != 0 ? mainEditorUiModel.brushMode : brushMode;
        SaveResult newSaveImageResult = (mask & 64) != 0 ? mainEditorUiModel.saveImageResult : saveImageResult;
        boolean newShouldShowSaveImagePopup = (mask & 128) != 0 ? mainEditorUiModel.shouldShowSaveImagePopup : shouldShowSaveImagePopup;
        // Dereferences the source model, so a null model throws NullPointerException even when
        // mask is 0 and no field was read from it.
        mainEditorUiModel.getClass();
        Intrinsics.checkNotNullParameter(newBrushMode, "brushMode");
        // isBackgroundProcessingRunning is not a constructor parameter, so the copy starts with it
        // false whatever the source held.
        return new MainEditorUiModel(newEditingBitmap, newMaskBitmap, newCropRect, newEditingBitmapPath, newMaskBitmapPath, newBrushMode, newSaveImageResult, newShouldShowSaveImagePopup);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainEditorUiModel)) {
            return false;
        }
        MainEditorUiModel mainEditorUiModel = (MainEditorUiModel) other;
        // Checks all nine fields, including isBackgroundProcessingRunning; brushMode uses ==
        // because enum constants are singletons.
        return Intrinsics.areEqual(this.editingBitmap, mainEditorUiModel.editingBitmap) && Intrinsics.areEqual(this.maskBitmap, mainEditorUiModel.maskBitmap) && Intrinsics.areEqual(this.cropRect, mainEditorUiModel.cropRect) && Intrinsics.areEqual(this.editingBitmapPath, mainEditorUiModel.editingBitmapPath) && Intrinsics.areEqual(this.maskBitmapPath, mainEditorUiModel.maskBitmapPath) && this.brushMode == mainEditorUiModel.brushMode && Intrinsics.areEqual(this.saveImageResult, mainEditorUiModel.saveImageResult) && this.shouldShowSaveImagePopup == mainEditorUiModel.shouldShowSaveImagePopup && this.isBackgroundProcessingRunning == mainEditorUiModel.isBackgroundProcessingRunning;
    }

    @Override
    public final int hashCode() {
        Bitmap bitmap = this.editingBitmap;
        // Standard 31-multiplier fold in declaration order with null counted as 0. An empty model
        // hashes to brushMode.hashCode() * 961. isBackgroundProcessingRunning is left out, which
        // still gives equal models equal hashes because equals checks a superset of these fields.
        int iHashCode = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        Bitmap maskBitmap = this.maskBitmap;
        int iHashCode2 = (iHashCode + (maskBitmap == null ? 0 : maskBitmap.hashCode())) * 31;
        Rect rect = this.cropRect;
        int iHashCode3 = (iHashCode2 + (rect == null ? 0 : rect.hashCode())) * 31;
        String editingPath = this.editingBitmapPath;
        int iHashCode4 = (iHashCode3 + (editingPath == null ? 0 : editingPath.hashCode())) * 31;
        String maskPath = this.maskBitmapPath;
        int iHashCode5 = (this.brushMode.hashCode() + ((iHashCode4 + (maskPath == null ? 0 : maskPath.hashCode())) * 31)) * 31;
        SaveResult saveResult = this.saveImageResult;
        return (this.shouldShowSaveImagePopup ? 1 : 0) + ((iHashCode5 + (saveResult != null ? saveResult.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MainEditorUiModel(editingBitmap=");
        sb.append(this.editingBitmap);
        sb.append(", maskBitmap=");
        sb.append(this.maskBitmap);
        sb.append(", cropRect=");
        sb.append(this.cropRect);
        sb.append(", editingBitmapPath=");
        sb.append(this.editingBitmapPath);
        sb.append(", maskBitmapPath=");
        sb.append(this.maskBitmapPath);
        sb.append(", brushMode=");
        sb.append(this.brushMode);
        sb.append(", saveImageResult=");
        sb.append(this.saveImageResult);
        sb.append(", shouldShowSaveImagePopup=");
        // isBackgroundProcessingRunning does not appear in this text.
        return sb.append(this.shouldShowSaveImagePopup).append(')').toString();
    }
}

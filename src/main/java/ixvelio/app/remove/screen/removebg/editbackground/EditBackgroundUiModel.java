/*
 * Immutable snapshot of the edit-background screen state. It holds the bitmap being edited, the
 * background types and selected tab, the chosen item as a type and ID pair, opacity and blur, load
 * progress, the save result, and whether to show the save popup. Changes are made by copying:
 * copy$default takes new values plus a bit mask and keeps the old value for each field whose bit
 * is set. equals and hashCode cover all nine fields.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.graphics.Bitmap;

import save.SaveResult;
import app.function.LoadingState;

import java.util.List;

public final class EditBackgroundUiModel {
    public final Bitmap editBitmap;
    public final List<BackgroundType> backgroundTypes;
    public final int selectedTabIndex;
    /**
     * The selected background as its type paired with an item ID string. It is null in the default
     * state.
     */
    public final kotlin.Pair<BackgroundType, String> selectedItemId;
    /**
     * Defaults to 100.0 in the default state, while blur defaults to 1.0.
     */
    public final float opacity;
    public final float blur;
    public final LoadingState.ResultInfo progressLoading;
    public final SaveResult saveImageResult;
    public final boolean shouldShowSaveImagePopup;

    /**
     * mask is not read. Every instance built this way has a null bitmap, list, selection and
     * results, tab 0, opacity 100, blur 1 and no popup.
     */
    public EditBackgroundUiModel(int mask) {
        this(null, null, 0, null, 100.0F, 1.0F, null, null, false);
    }

    /**
     * A set bit in mask keeps the field from model, and a clear bit takes the argument. Bits 1
     * through 256 map to the nine fields in constructor order. For example, mask 495 (511 minus
     * 16) copies everything except opacity, which takes the passed value.
     */
    public static EditBackgroundUiModel copy$default(EditBackgroundUiModel model, Bitmap editBitmap, List backgroundTypes, int selectedTabIndex, kotlin.Pair selectedItemId, float opacity, float blur, LoadingState.ResultInfo progressLoading, SaveResult saveImageResult, boolean shouldShowSaveImagePopup, int mask) {
        if ((mask & 1) != 0) {
            editBitmap = model.editBitmap;
        }

        if ((mask & 2) != 0) {
            backgroundTypes = model.backgroundTypes;
        }

        if ((mask & 4) != 0) {
            selectedTabIndex = model.selectedTabIndex;
        }

        if ((mask & 8) != 0) {
            selectedItemId = model.selectedItemId;
        }

        if ((mask & 16) != 0) {
            opacity = model.opacity;
        }

        if ((mask & 32) != 0) {
            blur = model.blur;
        }

        if ((mask & 64) != 0) {
            progressLoading = model.progressLoading;
        }

        if ((mask & 128) != 0) {
            saveImageResult = model.saveImageResult;
        }

        if ((mask & 256) != 0) {
            shouldShowSaveImagePopup = model.shouldShowSaveImagePopup;
        }

        // Always returns a new instance, and model itself is left unchanged.
        return new EditBackgroundUiModel(editBitmap, backgroundTypes, selectedTabIndex, selectedItemId, opacity, blur, progressLoading, saveImageResult, shouldShowSaveImagePopup);
    }

    @Override
    public final String toString() {
        return new StringBuilder("EditBackgroundUiModel(editBitmap=").append(this.editBitmap)
                .append(", backgroundTypes=").append(this.backgroundTypes).append(", selectedTabIndex=").append(this.selectedTabIndex)
                .append(", selectedItemId=").append(this.selectedItemId).append(", opacity=").append(this.opacity).append(", blur=").append(this.blur)
                .append(", progressLoading=").append(this.progressLoading).append(", saveImageResult=").append(this.saveImageResult)
                .append(", shouldShowSaveImagePopup=").append(this.shouldShowSaveImagePopup).append(')').toString();
    }

    public EditBackgroundUiModel(Bitmap editBitmap, List<? extends BackgroundType> backgroundTypes, int selectedTabIndex, kotlin.Pair<? extends BackgroundType, String> selectedItemId, float opacity, float blur, LoadingState.ResultInfo progressLoading, SaveResult saveImageResult, boolean shouldShowSaveImagePopup) {
        this.editBitmap = editBitmap;
        // The casts only narrow the wildcard generics. The list reference is stored as given, so
        // the caller's list is shared, not copied.
        this.backgroundTypes = (List<BackgroundType>) backgroundTypes;
        this.selectedTabIndex = selectedTabIndex;
        this.selectedItemId = (kotlin.Pair<BackgroundType, String>) selectedItemId;
        this.opacity = opacity;
        this.blur = blur;
        this.progressLoading = progressLoading;
        this.saveImageResult = saveImageResult;
        this.shouldShowSaveImagePopup = shouldShowSaveImagePopup;
    }

    /**
     * Delegates to the mask constructor, so this also produces the default state.
     */
    public EditBackgroundUiModel() {
        this(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EditBackgroundUiModel)) {
            return false;
        } else {
            EditBackgroundUiModel that = (EditBackgroundUiModel) other;
            // Intrinsics.areEqual accepts null on either side and otherwise calls equals.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.editBitmap, that.editBitmap)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.backgroundTypes, that.backgroundTypes)) {
                return false;
            } else if (this.selectedTabIndex != that.selectedTabIndex) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.selectedItemId, that.selectedItemId)) {
                return false;
            } else if (Float.compare(this.opacity, that.opacity) != 0) {
                return false;
            } else if (Float.compare(this.blur, that.blur) != 0) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.progressLoading, that.progressLoading)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.saveImageResult, that.saveImageResult)) {
                return false;
            } else {
                return this.shouldShowSaveImagePopup == that.shouldShowSaveImagePopup;
            }
        }
    }

    @Override
    public final int hashCode() {
        Bitmap bitmap = this.editBitmap;
        // Each field's hash, or 0 for null, is added and the running sum is multiplied by 31. The
        // popup flag adds 1 or 0 last. Int overflow wraps without error.
        int result = (bitmap == null ? 0 : bitmap.hashCode()) * 31;
        List<BackgroundType> types = this.backgroundTypes;
        result = (result + (types == null ? 0 : types.hashCode())) * 31;
        result = (Integer.hashCode(this.selectedTabIndex) + result) * 31;
        kotlin.Pair<BackgroundType, String> selectedItem = this.selectedItemId;
        result = (result + (selectedItem == null ? 0 : selectedItem.hashCode())) * 31;
        result = (Float.hashCode(this.opacity) + result) * 31;
        result = (Float.hashCode(this.blur) + result) * 31;
        LoadingState.ResultInfo progress = this.progressLoading;
        result = (result + (progress == null ? 0 : progress.hashCode())) * 31;
        SaveResult saveResult = this.saveImageResult;
        result = (result + (saveResult == null ? 0 : saveResult.hashCode())) * 31;
        return result + (this.shouldShowSaveImagePopup ? 1 : 0);
    }
}

/*
 * Holds one immutable snapshot of the effect selection screen: the category list, the chosen
 * category and effect, and flags for the image picker, loading, render type, picked photo, premium
 * prompt and guideline. Changes are made by building a new instance with copy$default, whose bit
 * mask picks which fields carry over from the current snapshot. equals and hashCode compare every
 * field, so a state holder can tell whether a copy actually differs.
 */
package ixvelio.app.remove.screen.anime.effects;

import java.util.ArrayList;
import java.util.List;

import ixvelio.app.remove.data.Effect;

public final class EffectSelectionUiModel {

    /**
     * May be empty but must not be null, since hashCode calls its hashCode directly.
     */
    public final List<Category> categories;

    public final Category selectedCategory;

    public final Effect selectedEffect;

    public final boolean showImagePicker;

    public final boolean isLoading;

    public final boolean showRenderType;

    public final boolean isPhotoPicked;

    public final boolean showPremium;

    public final boolean showGuideline;

    /**
     * Starting state: no category or effect selected and every flag false.
     */
    public EffectSelectionUiModel() {
        this(ji.p.c,
                null,
                null,
                false,
                false,
                false,
                false,
                false,
                false);
    }

    public EffectSelectionUiModel(List<Category> categories, Category selectedCategory, Effect selectedEffect, boolean showImagePicker, boolean isLoading, boolean showRenderType, boolean isPhotoPicked, boolean showPremium, boolean showGuideline) {
        this.categories = categories;
        this.selectedCategory = selectedCategory;
        this.selectedEffect = selectedEffect;
        this.showImagePicker = showImagePicker;
        this.isLoading = isLoading;
        this.showRenderType = showRenderType;

        this.isPhotoPicked = isPhotoPicked;
        this.showPremium = showPremium;
        this.showGuideline = showGuideline;
    }

    // Each set bit in mask keeps the current model's value instead of the passed one
    public static EffectSelectionUiModel copy$default(EffectSelectionUiModel model, ArrayList categories, Category selectedCategory, Effect selectedEffect, boolean showImagePicker, boolean isLoading, boolean showRenderType, boolean isPhotoPicked, boolean showPremium, boolean showGuideline, int mask) {
        // Bit n of mask, in field order from categories at bit 0 to showGuideline at bit 8, keeps
        // the current field. For example, 383 sets every bit but 128, so only showPremium comes
        // from the arguments, and the null and false values passed for the rest are ignored.
        List<Category> list;
        if ((mask & 1) != 0) {
            list = model.categories;
        } else {
            list = categories;
        }
        Category newSelectedCategory = (mask & 2) != 0 ? model.selectedCategory : selectedCategory;
        Effect newSelectedEffect = (mask & 4) != 0 ? model.selectedEffect : selectedEffect;
        boolean newShowImagePicker = (mask & 8) != 0 ? model.showImagePicker : showImagePicker;
        boolean newIsLoading = (mask & 16) != 0 ? model.isLoading : isLoading;
        boolean newShowRenderType = (mask & 32) != 0 ? model.showRenderType : showRenderType;
        boolean newIsPhotoPicked = (mask & 64) != 0 ? model.isPhotoPicked : isPhotoPicked;
        boolean newShowPremium = (mask & 128) != 0 ? model.showPremium : showPremium;
        boolean newShowGuideline = (mask & 256) != 0 ? model.showGuideline : showGuideline;
        return new EffectSelectionUiModel(list, newSelectedCategory, newSelectedEffect, newShowImagePicker, newIsLoading, newShowRenderType, newIsPhotoPicked, newShowPremium, newShowGuideline);
    }

    /**
     * Lists every field by name; the category list prints through its own toString.
     */
    @Override
    public String toString() {
        return "EffectSelectionUiModel(categories=" + categories + ", selectedCategory=" + selectedCategory + ", selectedEffect=" + selectedEffect + ", showImagePicker=" + showImagePicker + ", isLoading=" + isLoading + ", showRenderType=" + showRenderType + ", isPhotoPicked=" + isPhotoPicked + ", showPremium=" + showPremium + ", showGuideline=" + showGuideline + ")";
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so snapshots with no category or no effect
     * selected compare equal, and the lists are compared through List.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectSelectionUiModel)) {
            return false;
        }
        EffectSelectionUiModel other = (EffectSelectionUiModel) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(categories, other.categories)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(selectedCategory, other.selectedCategory)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(selectedEffect, other.selectedEffect)) {
            return false;
        }
        if (showImagePicker != other.showImagePicker) {
            return false;
        }
        if (isLoading != other.isLoading) {
            return false;
        }
        if (showRenderType != other.showRenderType) {
            return false;
        }
        if (isPhotoPicked != other.isPhotoPicked) {
            return false;
        }
        if (showPremium != other.showPremium) {
            return false;
        }
        return showGuideline == other.showGuideline;
    }

    /**
     * Combines the fields in the same order as equals, with nulls as 0 and flags as 1 or 0.
     */
    @Override
    public int hashCode() {
        // With both selections null and every flag false, each step only multiplies by 31, giving
        // categories.hashCode() times 31 to the eighth power, wrapped to int.
        int result = categories.hashCode();
        int result2 = (result * 31) + (this.selectedCategory == null ? 0 : this.selectedCategory.hashCode());
        int result3 = (result2 * 31) + (this.selectedEffect == null ? 0 : this.selectedEffect.hashCode());
        int result4 = (result3 * 31) + (this.showImagePicker ? 1 : 0);
        int result5 = (result4 * 31) + (this.isLoading ? 1 : 0);
        int result6 = (result5 * 31) + (this.showRenderType ? 1 : 0);
        int result7 = (result6 * 31) + (this.isPhotoPicked ? 1 : 0);
        int result8 = (result7 * 31) + (this.showPremium ? 1 : 0);
        return (result8 * 31) + (this.showGuideline ? 1 : 0);
    }
}

/*
 * Holds the one-touch editor state as an immutable value: suggested objects, selected mask ids,
 * the erase result and an int status code. Changes produce new instances through copy, and
 * equality covers all four fields. Any of the three references may be null.
 */
package editor.callbacks;

import com.google.android.gms.internal.ads.f72;

import java.util.List;

import enums.IntEnums;
import format.BottomToolsModeFormatter;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.network.model.EraseObjectResponseV5;

public final class OneTouchUiModel {
    public final List<DetectObjectModel> suggestedObject;
    public final List<String> selectedMaskIds;
    public final EraseObjectResponseV5 result;
    public final int status;

    public OneTouchUiModel() {
        // The empty state has null lists, a null result and status code 1.
        this(null, null, null, 1);
    }

    public OneTouchUiModel(List suggestedObject, List selectedMaskIds, EraseObjectResponseV5 result, int status) {
        f72.d(status, "status");
        this.suggestedObject = suggestedObject;
        this.selectedMaskIds = selectedMaskIds;
        this.result = result;
        this.status = status;
    }

    /**
     * Each set bit in the last argument keeps the original's field and ignores the passed value: 1
     * keeps suggestedObject, 2 selectedMaskIds, 4 result, 8 status. For example, a mask of 13
     * (1+4+8) takes only the new selectedMaskIds. A mask of 0 uses every passed value.
     */
    public static OneTouchUiModel copy(OneTouchUiModel oneTouchUiModel, List list, List list2, EraseObjectResponseV5 eraseObjectResponseV5, int i, int i2) {
        if ((i2 & 1) != 0) {
            list = oneTouchUiModel.suggestedObject;
        }
        if ((i2 & 2) != 0) {
            list2 = oneTouchUiModel.selectedMaskIds;
        }
        if ((i2 & 4) != 0) {
            eraseObjectResponseV5 = oneTouchUiModel.result;
        }
        if ((i2 & 8) != 0) {
            i = oneTouchUiModel.status;
        }
        oneTouchUiModel.getClass();
        f72.d(i, "status");
        return new OneTouchUiModel(list, list2, eraseObjectResponseV5, i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OneTouchUiModel)) {
            return false;
        }
        OneTouchUiModel oneTouchUiModel = (OneTouchUiModel) obj;
        return Intrinsics.areEqual(this.suggestedObject, oneTouchUiModel.suggestedObject) && Intrinsics.areEqual(this.selectedMaskIds, oneTouchUiModel.selectedMaskIds) && Intrinsics.areEqual(this.result, oneTouchUiModel.result) && this.status == oneTouchUiModel.status;
    }

    @Override
    public final int hashCode() {
        List list = this.suggestedObject;
        int hashCode = (list == null ? 0 : list.hashCode()) * 31;
        List list2 = this.selectedMaskIds;
        int hashCode2 = (hashCode + (list2 == null ? 0 : list2.hashCode())) * 31;
        EraseObjectResponseV5 eraseObjectResponseV5 = this.result;
        // Null references count as 0 and each step multiplies by 31, with status added through
        // IntEnums.ordinal. With all three references null, the hash equals
        // IntEnums.ordinal(status).
        return IntEnums.ordinal(this.status) + ((hashCode2 + (eraseObjectResponseV5 != null ? eraseObjectResponseV5.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "OneTouchUiModel(suggestedObject=" + this.suggestedObject + ", selectedMaskIds=" + this.selectedMaskIds + ", result=" + this.result + ", status=" + BottomToolsModeFormatter.nameOf(this.status) + ")";
    }
}

/*
 * Navigation direction for the to_crop action that carries the bitmap and mask file paths. The
 * values live in a HashMap keyed by argument name, and getArguments copies them into a Bundle.
 * equals and hashCode compare the keys and values, so two directions with the same paths are
 * equal.
 */
package editor;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;
import ixvelio.app.remove.R;

public final class ToCropArgs implements NavDirections {
    /**
     * Raw HashMap; the constructor puts both keys, so containsKey is true for both even when a
     * value is null.
     */
    public final HashMap args = new HashMap();

    public final String getBitmapPath() {
        return (String) this.args.get("bitmapPath");
    }

    public final String getMaskPath() {
        return (String) this.args.get("maskPath");
    }

    @Override
    public final int getActionId() {
        return R.id.to_crop;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Because both keys are present after construction, a null path is still written to the
        // Bundle as a null string rather than left out.
        if (this.args.containsKey("bitmapPath")) {
            bundle.putString("bitmapPath", (String) this.args.get("bitmapPath"));
        }
        if (this.args.containsKey("maskPath")) {
            bundle.putString("maskPath", (String) this.args.get("maskPath"));
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ToCropArgs.class == object.getClass()) {
            ToCropArgs toCropArgs = (ToCropArgs) object;
            // Key presence is compared before the values, so a missing key and a key mapped to
            // null count as different.
            if (this.args.containsKey("bitmapPath") != toCropArgs.args.containsKey("bitmapPath")) {
                return false;
            }
            if (getBitmapPath() != null ? !getBitmapPath().equals(toCropArgs.getBitmapPath()) : toCropArgs.getBitmapPath() != null) {
                return false;
            }
            if (this.args.containsKey("maskPath") != toCropArgs.args.containsKey("maskPath")) {
                return false;
            }
            if (getMaskPath() != null ? !getMaskPath().equals(toCropArgs.getMaskPath()) : toCropArgs.getMaskPath() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the bitmap path, then the mask path, with multiplier 31, counting nulls as 0, then
        // adds the action id; two null paths give ((0 + 31) * 31 + 0) * 31 = 29791, plus
        // R.id.to_crop.
        return getActionId() + (((((getBitmapPath() != null ? getBitmapPath().hashCode() : 0) + 31) * 31) + (getMaskPath() != null ? getMaskPath().hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "ToCrop(actionId=" + getActionId() + "){bitmapPath=" + getBitmapPath() + ", maskPath=" + getMaskPath() + "}";
    }

    public ToCropArgs(String bitmapPath, String maskPath) {
        this.args.put("bitmapPath", bitmapPath);
        this.args.put("maskPath", maskPath);
    }
}

/*
 * Navigation direction for the to_edit_background action carrying one editFilePath argument,
 * stored in a HashMap and copied into a Bundle by getArguments; equality and hashing go by key
 * presence and value.
 */
package editor;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;
import ixvelio.app.remove.R;

public final class ToEditBackgroundArgs implements NavDirections {
    public final HashMap args = new HashMap();

    public final String getEditFilePath() {
        return (String) this.args.get("editFilePath");
    }

    @Override
    public final int getActionId() {
        return R.id.to_edit_background;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The constructor puts the key even for a null path, so the Bundle then holds editFilePath
        // mapped to null.
        if (this.args.containsKey("editFilePath")) {
            bundle.putString("editFilePath", (String) this.args.get("editFilePath"));
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ToEditBackgroundArgs.class == object.getClass()) {
            ToEditBackgroundArgs toEditBackgroundArgs = (ToEditBackgroundArgs) object;
            // A missing key and a key mapped to null count as different.
            if (this.args.containsKey("editFilePath") != toEditBackgroundArgs.args.containsKey("editFilePath")) {
                return false;
            }
            if (getEditFilePath() != null ? !getEditFilePath().equals(toEditBackgroundArgs.getEditFilePath()) : toEditBackgroundArgs.getEditFilePath() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With a null path this is (0 + 31) * 31 = 961, plus R.id.to_edit_background.
        return getActionId() + (((getEditFilePath() != null ? getEditFilePath().hashCode() : 0) + 31) * 31);
    }

    @Override
    public final String toString() {
        return "ToEditBackground(actionId=" + getActionId() + "){editFilePath=" + getEditFilePath() + "}";
    }

    public ToEditBackgroundArgs(String editFilePath) {
        this.args.put("editFilePath", editFilePath);
    }
}

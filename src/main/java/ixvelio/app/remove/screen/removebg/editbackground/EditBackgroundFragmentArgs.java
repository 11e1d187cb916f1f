/*
 * Typed holder for the edit-background navigation argument. fromBundle requires a non-null
 * editFilePath string and stores it in a map. The getter, equals, hashCode and toString all work
 * from that single map entry.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.os.Bundle;

import java.util.HashMap;

public final class EditBackgroundFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap<>();

    public static EditBackgroundFragmentArgs fromBundle(Bundle bundle) {
        EditBackgroundFragmentArgs args = new EditBackgroundFragmentArgs();
        // The class loader is set before any value is read, so the Bundle can unparcel its
        // contents with this app's classes.
        bundle.setClassLoader(EditBackgroundFragmentArgs.class.getClassLoader());
        // A missing key and a key holding null both throw, since the argument is non-null and has
        // no default value.
        if (bundle.containsKey("editFilePath")) {
            String editFilePath = bundle.getString("editFilePath");
            if (editFilePath == null) {
                throw new IllegalArgumentException("Argument \"editFilePath\" is marked as non-null but was passed a null value.");
            } else {
                args.arguments.put("editFilePath", editFilePath);
                return args;
            }
        } else {
            throw new IllegalArgumentException("Required argument \"editFilePath\" is missing and does not have an android:defaultValue");
        }
    }

    public final String getEditFilePath() {
        return (String) this.arguments.get("editFilePath");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && EditBackgroundFragmentArgs.class == other.getClass()) {
            EditBackgroundFragmentArgs that = (EditBackgroundFragmentArgs) other;
            // Key presence is compared first, so an instance with an empty map never equals one
            // built by fromBundle, even before paths are compared.
            if (this.arguments.containsKey("editFilePath") != that.arguments.containsKey("editFilePath")) {
                return false;
            } else {
                return this.getEditFilePath() != null ? this.getEditFilePath().equals(that.getEditFilePath()) : that.getEditFilePath() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // result starts at 1, so a path p hashes to 31 + p.hashCode(), and a missing path hashes
        // to 31.
        result = 31 * result + (this.getEditFilePath() != null ? this.getEditFilePath().hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "EditBackgroundFragmentArgs{editFilePath=" + this.getEditFilePath() + "}";
    }
}

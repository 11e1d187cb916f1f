/*
 * Reads the crop destination's two arguments from a navigation Bundle into a map and exposes them
 * through typed getters.
 */
package ixvelio.app.remove.screen.removebg.crop;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Arguments of the crop destination (action to_crop): the image and mask file paths, both
 * nullable strings, as editor.ToCropArgs writes them.
 */
public final class CropArgs implements androidx.navigation.NavArgs {
	public final HashMap arguments = new HashMap<>();

	public static CropArgs fromBundle(Bundle bundle) {
		CropArgs args = new CropArgs();
		// Set before any read, so parcelable values in the bundle resolve with this app's class
		// loader.
		bundle.setClassLoader(CropArgs.class.getClassLoader());
		// Only the key must be present, not a value: a key mapped to null passes, and
		// getBitmapPath then returns null. When both keys are missing, only bitmapPath is
		// reported.
		if (!bundle.containsKey("bitmapPath")) {
			throw new IllegalArgumentException("Required argument \"bitmapPath\" is missing and does not have an android:defaultValue");
		}
		args.arguments.put("bitmapPath", bundle.getString("bitmapPath"));
		if (!bundle.containsKey("maskPath")) {
			throw new IllegalArgumentException("Required argument \"maskPath\" is missing and does not have an android:defaultValue");
		}
		args.arguments.put("maskPath", bundle.getString("maskPath"));
		return args;
	}

	public final String getBitmapPath() {
		return (String) this.arguments.get("bitmapPath");
	}

	public final String getMaskPath() {
		return (String) this.arguments.get("maskPath");
	}

	@Override
	public final String toString() {
		return "CropArgs{bitmapPath=" + getBitmapPath() + ", maskPath=" + getMaskPath() + "}";
	}
}

/*
 * Maps a service key string to an EffectItem that carries the key twice, together with that
 * service's name string and icon drawable resources.
 */
package com.google.android.gms.internal.ads;

import items.EffectItem;
import ixvelio.app.remove.R;

/**
 * App helper merged by R8 under this name (not AdMob): the service item of a service key (see
 * d6_2.o for the known keys).
 */
public final class vj0 {
	private vj0() {
	}

	public static EffectItem e(String key) {
		// A switch on a String calls key.hashCode(), so a null key throws NullPointerException
		// before any case is tried.
		switch (key) {
			case "remove_object": return new EffectItem(key, key, R.string.service_remove_object, R.drawable.ic_service_remove_object);
			case "remove_background": return new EffectItem(key, key, R.string.service_remove_background, R.drawable.ic_service_remove_background);
			case "enhance_image": return new EffectItem(key, key, R.string.service_enhance_image, R.drawable.ic_service_enhance_image);
			case "anime": return new EffectItem(key, key, R.string.service_anime, R.drawable.ic_service_anime);
			case "restoration": return new EffectItem(key, key, R.string.service_restoration, R.drawable.ic_service_restoration);
			case "restyle": return new EffectItem(key, key, R.string.service_restyle, R.drawable.ic_service_restyle);
			case "sky_wizard": return new EffectItem(key, key, R.string.service_sky_wizard, R.drawable.ic_service_sky_wizard);
			case "one_touch": return new EffectItem(key, key, R.string.service_one_touch, R.drawable.ic_service_one_touch);
			// Any key outside these eight throws. d6_2.o accepts exactly the same eight keys, so
			// checking with it first avoids this exception.
			default: throw new IllegalArgumentException("Unknown service: " + key);
		}
	}
}

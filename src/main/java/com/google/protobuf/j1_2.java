package com.google.protobuf;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * App helper merged by R8 under this name (not protobuf): view-binding look-ups.
 */
public final class j1_2 {
	private j1_2() {
	}

	/** ViewBindings.findChildViewById with the arguments in the order the callers pass them. */
	public static <T extends View> T f(int id, View rootView) {
		return ViewBindings.findChildViewById(rootView, id);
	}
}

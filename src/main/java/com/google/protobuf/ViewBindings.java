package com.google.protobuf;

import android.view.View;

/**
 * App helper merged by R8 under this name (not protobuf): androidx ViewBindings.findChildViewById
 * with the arguments in the order the callers pass them (id, root).
 */
public final class ViewBindings {
	private ViewBindings() {
	}

	public static <T extends View> T findChildViewById(int id, View rootView) {
		return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
	}
}

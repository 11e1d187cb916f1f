/*
 * Supplies a fragment's arguments bundle for lazy navigation-argument parsing, throwing
 * IllegalStateException with the fragment's description when the fragment was created without
 * arguments.
 */
package ixvelio.app.remove.screen.removebg.crop;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgsProvider extends Lambda implements Function0 {
	public final Fragment fragment;

	@Override
	public final Object invoke() {
		Bundle arguments = this.fragment.getArguments();
		if (arguments != null) {
			return arguments;
		}
		throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
	}

	public FragmentArgsProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}
}

package ixvelio.app.remove.screen.removebg.crop;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n_2;

import app.function.Function0;
import vi.Lambda;

/**
 * Supplies the fragment's argument bundle to the nav-args reader. It throws IllegalStateException
 * when the fragment has null arguments.
 */
public final class FragmentArgsProvider extends Lambda implements Function0 {
	public final Fragment fragment;

	@Override
	public final Object invoke() {
		Bundle arguments = this.fragment.h_3;
		if (arguments != null) {
			return arguments;
		}
		throw new IllegalStateException(n_2.c("Fragment ", this.fragment, " has null arguments"));
	}

	public FragmentArgsProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}
}

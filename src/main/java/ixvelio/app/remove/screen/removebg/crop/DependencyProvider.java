/*
 * Lazily resolves a RemoveBackgroundViewModel through BooleanUtils.getViewModel, using the hosting
 * activity as owner rather than the fragment; requireActivity throws IllegalStateException if
 * invoked while the fragment is detached.
 */
package ixvelio.app.remove.screen.removebg.crop;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import jf.BooleanUtils;

import removebg.RemoveBackgroundViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DependencyProvider extends Lambda implements Function0 {
	public final Fragment fragment;

	@Override
	public final Object invoke() {
		return BooleanUtils.getViewModel(this.fragment.requireActivity(), null, Reflection.getOrCreateKotlinClass(RemoveBackgroundViewModel.class), null);
	}

	public DependencyProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}
}

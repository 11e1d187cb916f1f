package ixvelio.app.remove.screen.removebg.crop;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;

import removebg.RemoveBackgroundViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Looks up a RemoveBackgroundViewModel for the given fragment each time it is invoked.
 */
public final class DependencyProvider extends Lambda implements Function0 {
	public final Fragment fragment;

	@Override
	public final Object invoke() {
		androidx.fragment.app.FragmentActivity activity = this.fragment.requireActivity();
		return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(RemoveBackgroundViewModel.class), activity.getViewModelStore(), null,
				activity.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(activity), null);
	}

	public DependencyProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}
}

package com.google.protobuf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBindings;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * App helper merged by R8 under this name (not protobuf): view-binding look-ups and the
 * activity-scoped Koin view model of a fragment.
 */
public final class j1_2 {
	private j1_2() {
	}

	/** ViewBindings.findChildViewById with the arguments in the order the callers pass them. */
	public static <T extends View> T f(int id, View rootView) {
		return ViewBindings.findChildViewById(rootView, id);
	}

	/** The view model of clazz held by the fragment's activity (shared between its fragments). */
	public static <T extends ViewModel> T h(Fragment fragment, Qualifier qualifier, KClass<T> clazz, Function0 parameters) {
		androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
		return (T) GetViewModelKt.resolveViewModel(clazz, activity.getViewModelStore(), null,
				activity.getDefaultViewModelCreationExtras(), qualifier,
				AndroidKoinScopeExtKt.getKoinScope(activity), parameters);
	}
}

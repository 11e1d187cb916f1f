package app.quarovik;

import androidx.fragment.app.Fragment;

import jf.BooleanUtils;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Initializer for QuaroVikFragment.viewModel. It obtains QuaroVikViewModel scoped to the
 * given fragment when the lazy value is first read.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelInitializer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(QuaroVikViewModel.class);

        return BooleanUtils.getViewModel(fragment.requireActivity(), null, viewModelClass, null);
    }
}

package app.quarovik;

import androidx.fragment.app.o_2;

import com.google.protobuf.j1_2;

import app.function.Function0;

import runtime.KClass;
import runtime.Lambda;
import runtime.Reflection;

/**
 * Initializer for QuaroVikFragment.viewModel. It obtains QuaroVikViewModel scoped to the
 * given fragment when the lazy value is first read.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    public final o_2 fragment;

    public ViewModelInitializer(o_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(QuaroVikViewModel.class);

        return j1_2.h(fragment, null, viewModelClass, null);
    }
}

/*
 * Two-argument function object that takes a Scope and Parameters and returns a new
 * LifecycleOwnerHolder wrapping whatever q0_2.b returns for that scope.
 */
package app.di2;

import qm.LifecycleOwnerHolder;
import app.function.Function2;
import vi.Intrinsics;
import vi.Lambda;
import yk.Scope;
import vk.Parameters;

public final class LifecycleProviderA extends Lambda implements Function2 {
    public static final LifecycleProviderA instance = new LifecycleProviderA();

    public LifecycleProviderA() {
        super(2);
    }

    @Override
    public final Object invoke(Object viewModels, Object receiver) {
        Scope apply = (Scope) viewModels;
        Parameters callable = (Parameters) receiver;
        Intrinsics.checkNotNullParameter(apply, "$this$single");
        // Parameters is only null-checked and never read afterwards; an argument of the wrong type
        // already fails at the casts above, before either check runs.
        Intrinsics.checkNotNullParameter(callable, "it");
        return new LifecycleOwnerHolder(androidx.lifecycle.q0_2.b(apply));
    }
}

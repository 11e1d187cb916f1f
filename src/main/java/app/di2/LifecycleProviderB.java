/*
 * Two-argument function object that takes a Scope and Parameters and returns a new LifecycleHolder
 * built from whatever q0_2.b returns for that scope.
 */
package app.di2;

import qm.LifecycleHolder;
import app.function.Function2;
import vi.Intrinsics;
import vi.Lambda;
import yk.Scope;
import vk.Parameters;

public final class LifecycleProviderB extends Lambda implements Function2 {
    public static final LifecycleProviderB instance = new LifecycleProviderB();

    public LifecycleProviderB() {
        super(2);
    }

    @Override
    public final Object invoke(Object myInjectedShit, Object this2) {
        Scope lakdtest = (Scope) myInjectedShit;
        Parameters jezero2 = (Parameters) this2;
        Intrinsics.checkNotNullParameter(lakdtest, "$this$single");
        // The Parameters argument is checked for null but not used further; only the Scope feeds
        // the returned holder, and a wrongly typed argument fails at the casts before these
        // checks.
        Intrinsics.checkNotNullParameter(jezero2, "it");
        return new LifecycleHolder(androidx.lifecycle.q0_2.b(lakdtest));
    }
}

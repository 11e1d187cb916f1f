/*
 * A shared, stateless no-argument Kotlin function object whose invoke does nothing and returns
 * Unit, for places that need an empty Function0 callback.
 */
package ixvelio.app.remove.screen.premium;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class PremiumUnitSupplier extends Lambda implements Function0 {
    public static final PremiumUnitSupplier INSTANCE = new PremiumUnitSupplier();

    public PremiumUnitSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}

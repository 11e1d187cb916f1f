package ixvelio.app.remove.screen.premium;

import app.function.Function0;
import app.util.args.Unit;
import vi.Lambda;

/**
 * Callback with no arguments that only returns Unit. One shared instance serves every caller.
 */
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

package app.quarovik;

import app.function.Function0;

import app.util.args.Unit;

import runtime.Lambda;

/**
 * Shared stateless callback that returns Unit. It is passed as the first callback to
 * showRewardAdFor.
 */
public final class UnitAction extends Lambda implements Function0 {
    public static final UnitAction INSTANCE = new UnitAction();

    public UnitAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}

package app.quarovik;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import ixvelio.app.remove.screen.anime.result.QuaroVikActivity;

import kotlin.jvm.internal.Lambda;

/**
 * Saves the result through the activity's view model once the save reward is earned. Its body matches RetryAction.
 */
public final class ReloadAction extends Lambda implements Function0 {
    public final QuaroVikActivity activity;

    public ReloadAction(QuaroVikActivity quaroVikActivity) {
        super(0);
        this.activity = quaroVikActivity;
    }

    @Override // app.function.Function0
    public final Object invoke() {
        this.activity.getViewModel().save();
        return Unit.INSTANCE;
    }
}

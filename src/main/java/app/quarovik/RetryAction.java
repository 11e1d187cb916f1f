package app.quarovik;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import ixvelio.app.remove.screen.anime.result.QuaroVikActivity;

import kotlin.jvm.internal.Lambda;

/**
 * Saves the result through the activity's view model once the save interstitial is done. Its body matches ReloadAction.
 */
public final class RetryAction extends Lambda implements Function0 {
    public final QuaroVikActivity activity;

    public RetryAction(QuaroVikActivity quaroVikActivity) {
        super(0);
        this.activity = quaroVikActivity;
    }

    @Override // app.function.Function0
    public final Object invoke() {
        this.activity.getViewModel().save();
        return Unit.INSTANCE;
    }
}

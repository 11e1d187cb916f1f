/*
 * Zero-argument callback that asks the edit-background view model to save. ShowSaveAdAction passes
 * it as the dismiss action of the interstitial it shows.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import app.util.args.Unit;
import kotlin.jvm.functions.Function0;
import lambdas.Lambda;

public final class RetryAfterAdFailure extends Lambda implements Function0 {
    public final EditBackgroundFragment fragment;

    public RetryAfterAdFailure(EditBackgroundFragment editBackgroundFragment) {
        super(0);
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.getViewModel().save();
        return Unit.INSTANCE;
    }
}

package app.quarovik;

import ixvelio.app.remove.screen.anime.result.QuaroVikActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The anime result's save ad could not be shown (none loaded yet): the must-watch-ad prompt offers to
 * watch it (DialogClickListener2 kind 1).
 */
public final class RewardDismissedAction extends Lambda<Unit> implements Function0<Unit> {
    public final QuaroVikActivity activity;

    public RewardDismissedAction(QuaroVikActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        return new ShowWatchAdDialog(activity).invoke();
    }
}

package home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ixvelio.app.remove.screen.home.HomeActivity;

/**
 * "Exit" on the rating dialog that back opens: leaves the app as the exit dialog does.
 */
public final class RatingExitAction implements Function0<Unit> {
    public final HomeActivity activity;

    public RatingExitAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        HomeActivity.exitApp(activity);
        return Unit.INSTANCE;
    }
}

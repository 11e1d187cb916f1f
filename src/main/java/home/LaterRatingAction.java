package home;

import analytics.AnalyticsEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * "Later" on the rating dialog that back opens: the user stays on the home screen.
 */
public final class LaterRatingAction implements Function0<Unit> {
    public static final LaterRatingAction INSTANCE = new LaterRatingAction();

    private LaterRatingAction() {
    }

    @Override
    public Unit invoke() {
        new AnalyticsEvent("POPUP_RATING_CLICK_LATER").log();
        return Unit.INSTANCE;
    }
}

/*
 * Callback that shows the toast_not_watch_ads string as a snack message with the warning icon over
 * the activity, returning Unit.
 */
package app.quarovik;

import kotlin.jvm.functions.Function0;

import app.ui.editor.SnackMessage;

import kotlin.Unit;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity;

import analytics.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowNotWatchedToast extends Lambda implements Function0 {
    public final QuaroVikActivity activity;

    public ShowNotWatchedToast(QuaroVikActivity quaroVikActivity) {
        super(0);
        this.activity = quaroVikActivity;
    }

    @Override // app.function.Function0
    public final Object invoke() {
        SnackMessage.Builder builder = new SnackMessage.Builder();
        builder.type = 2;
        String string = this.activity.getString(R.string.toast_not_watch_ads);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.toast_not_watch_ads)");
        builder.message = string;
        builder.icon = R.drawable.ic_warning;
        // Three analytics events go with the message: one when it is shown, one when it dismisses
        // itself and one when the user taps close.
        builder.shownEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH");
        builder.dismissEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS");
        builder.clickEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE");
        // The second argument to show is passed as null.
        new SnackMessage(builder).show(this.activity, null);
        return Unit.INSTANCE;
    }
}

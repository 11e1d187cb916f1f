/*
 * Shows a warning snack message telling the user the ad was not watched. It fills a SnackMessage
 * builder with text, a warning icon and three analytics events, then shows it on the editor
 * activity.
 */
package editor.callbacks;

import analytics.AnalyticsEvent;
import app.ui.editor.SnackMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class ShowNotWatchAdsToast extends Lambda implements Function0 {
    public final RemoveObjectActivity activity;

    public ShowNotWatchAdsToast(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        SnackMessage.Builder builder = new SnackMessage.Builder();
        builder.type = 2;
        RemoveObjectActivity activity = this.activity;
        String string = activity.getString(R.string.toast_not_watch_ads);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.toast_not_watch_ads)");
        builder.message = string;
        builder.icon = R.drawable.ic_warning;
        // Separate events record when the message appears, when it dismisses itself and when the
        // user taps to close it.
        builder.shownEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH");
        builder.dismissEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS");
        builder.clickEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE");
        // The message is shown with the activity as host and null as the second argument.
        new SnackMessage(builder).show(activity, null);
        return Unit.INSTANCE;
    }
}

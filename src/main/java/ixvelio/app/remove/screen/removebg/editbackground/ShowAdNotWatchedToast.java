/*
 * Shows a warning snack telling the user the ad was not watched. SaveActionListener passes it as
 * the not-watched callback of its reward ad request, and no save happens on this path.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsEvent;
import app.util.args.Unit;
import kotlin.jvm.functions.Function0;
import lambdas.Lambda;
import ixvelio.app.remove.R;
import app.ui.editor.SnackMessage;

public final class ShowAdNotWatchedToast extends Lambda implements Function0 {
    public final EditBackgroundFragment fragment;

    public ShowAdNotWatchedToast(EditBackgroundFragment editBackgroundFragment) {
        super(0);
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final Object invoke() {
        SnackMessage.Builder builder = new SnackMessage.Builder();
        builder.type = 2;
        Fragment fragment = this.fragment;
        String message = fragment.getString(R.string.toast_not_watch_ads);
        builder.message = message;
        builder.icon = R.drawable.ic_warning;
        // The three events are attached to the builder so SnackMessage can log the launch, the
        // auto dismiss and the tap to close.
        builder.shownEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH");
        builder.dismissEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS");
        builder.clickEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE");
        // requireActivity throws if the fragment is detached when the callback fires.
        new SnackMessage(builder).show(fragment.requireActivity(), null);
        return Unit.INSTANCE;
    }
}

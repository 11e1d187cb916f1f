/*
 * No-argument callback that builds and shows a snack message on the fragment's activity, using the
 * toast_not_watch_ads string and a warning icon. It attaches three analytics events, for when the
 * message is shown, auto-dismissed and closed by tap.
 */
package editor;

import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsEvent;
import app.ui.editor.SnackMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class ShowWatchAdToastLambda extends Lambda implements Function0 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public ShowWatchAdToastLambda(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        super(0);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke() {
        SnackMessage.Builder builder = new SnackMessage.Builder();
        builder.type = 2;
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
        String string = removeBackgroundMainEditorFragment.getString(ixvelio.app.remove.R.string.toast_not_watch_ads);
        // getString throws IllegalStateException if the fragment is not attached to a context; the
        // null check only enforces the non-null contract on the returned text.
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.toast_not_watch_ads)");
        builder.message = string;
        builder.icon = ixvelio.app.remove.R.drawable.ic_warning;
        // New event objects are built on every invocation, so each showing carries its own set of
        // three events.
        builder.shownEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH");
        builder.dismissEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS");
        builder.clickEvent = new AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE");
        SnackMessage snackMessage = new SnackMessage(builder);
        FragmentActivity fragmentActivityRequireActivity = removeBackgroundMainEditorFragment.requireActivity();
        snackMessage.show(fragmentActivityRequireActivity, null);
        return Unit.INSTANCE;
    }
}

/*
 * Starts the remove-all flow. It shows a loading message and asks the pad view for a mask bitmap,
 * passing a RemoveAllBitmapCallback that starts the removal once the bitmap arrives. It then logs
 * an analytics event.
 */
package editor.callbacks;

import binding.ActivityRemoveObjectBinding;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import analytics.AnalyticsEvent;

public final class RemoveAllClickCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object invoke() {
        RemoveObjectActivity activity = this.activity;
        String string = activity.getString(ixvelio.app.remove.R.string.popup_loading_remove_objects);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_loading_remove_objects)");
        // The loading message is shown before the bitmap request, so it is already up while the
        // bitmap and the removal are produced.
        activity.showLoading(string);
        ActivityRemoveObjectBinding binding = activity.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RemoveAllBitmapCallback callback = new RemoveAllBitmapCallback(activity);
        binding.ixveLioPadView.requestMaskBitmap(callback);
        // Unlike the other editor events, this one is created without the session id.
        new AnalyticsEvent("EDITOR_1TOUCH_CLICK_REMOVE_ALL").log();
        return kotlin.Unit.INSTANCE;
    }

    public RemoveAllClickCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}

package editor.callbacks;

import binding.ActivityRemoveObjectBinding;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import u9.AnalyticsEvent;

/**
 * Remove-all button: shows progress, then requests the mask bitmap; removal continues in
 * RemoveAllBitmapCallback once it arrives.
 */
public final class RemoveAllClickCallback extends vi.k_2 implements ui.a_2 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object n() {
        RemoveObjectActivity activity = this.activity;
        String string = activity.getString(ixvelio.app.remove.R.string.popup_loading_remove_objects);
        vi.j_2.e(string, "getString(R.string.popup_loading_remove_objects)");
        // Progress goes up first because the removal starts later, from the bitmap callback.
        activity.showProgress(string);
        ActivityRemoveObjectBinding binding = activity.binding;
        if (binding == null) {
            vi.j_2.l("binding");
            throw null;
        }
        RemoveAllBitmapCallback callback = new RemoveAllBitmapCallback(activity);
        binding.ixveLioPadView.requestMaskBitmap(callback);
        // Logged right after the request, not when removal finishes.
        new AnalyticsEvent("EDITOR_1TOUCH_CLICK_REMOVE_ALL").log();
        return ii.m_2.a;
    }

    public RemoveAllClickCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}

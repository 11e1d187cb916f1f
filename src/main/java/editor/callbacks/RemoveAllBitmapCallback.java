/*
 * Receives the mask bitmap from the pad view and starts removal. It turns the pad view's selected
 * ids into a set and passes the bitmap and that set to the view model's launchRemoveSelection.
 * RemoveAllClickCallback creates this callback and hands it to requestMaskBitmap.
 */
package editor.callbacks;

import android.graphics.Bitmap;

import java.util.Set;


import binding.ActivityRemoveObjectBinding;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class RemoveAllBitmapCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object invoke(Object value) {
        Bitmap bitmap = (Bitmap) value;
        RemoveObjectActivity activity = this.activity;
        RemoveObjectViewModel viewModel = activity.getViewModel();
        ActivityRemoveObjectBinding binding = activity.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // toSet builds a new set, which drops duplicate ids; later changes to the pad view's
        // selection do not alter the set passed to the launch.
        Set selectedIds = kotlin.collections.CollectionsKt.toSet((Iterable) binding.ixveLioPadView.getSelectedIds());
        // Runs the removal in the view model's scope
        viewModel.launchRemoveSelection(bitmap, selectedIds);
        return kotlin.Unit.INSTANCE;
    }

    public RemoveAllBitmapCallback(RemoveObjectActivity activity) {
        super(1);
        this.activity = activity;
    }
}

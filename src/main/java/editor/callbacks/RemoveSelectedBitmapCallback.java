/*
 * Receives a mask bitmap and asks the view model to remove the selected objects. It passes the pad
 * view's selected ids and selected object types, both read from the activity binding, together
 * with the bitmap. Unlike RemoveAllBitmapCallback, it passes the id list without turning it into a
 * set and it adds the object types.
 */
package editor.callbacks;

import android.graphics.Bitmap;

import java.util.List;

import binding.ActivityRemoveObjectBinding;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class RemoveSelectedBitmapCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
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
        // The list is passed on without conversion, so duplicate ids are not removed here.
        List<String> selectedIds = binding.ixveLioPadView.getSelectedIds();
        ActivityRemoveObjectBinding typesBinding = activity.binding;
        if (typesBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The ids and types are both read when the bitmap arrives, from the same pad view.
        viewModel.removeObjects(selectedIds, typesBinding.ixveLioPadView.getSelectedObjectTypes(), bitmap);
        return kotlin.Unit.INSTANCE;
    }

    public RemoveSelectedBitmapCallback(RemoveObjectActivity activity) {
        super(1);
        this.activity = activity;
    }
}

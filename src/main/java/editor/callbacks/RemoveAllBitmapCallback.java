package editor.callbacks;

import android.graphics.Bitmap;

import java.util.Set;

import kotlinx.coroutines.r0_2;

import binding.ActivityRemoveObjectBinding;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Receives the mask bitmap and starts removal of every selected object in the background.
 */
public final class RemoveAllBitmapCallback extends vi.k_2 implements ui.l_2 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object invoke(Object value) {
        Bitmap bitmap = (Bitmap) value;
        RemoveObjectActivity activity = this.activity;
        RemoveObjectViewModel viewModel = activity.getViewModel();
        ActivityRemoveObjectBinding binding = activity.binding;
        if (binding == null) {
            vi.j_2.l("binding");
            throw null;
        }
        // The job gets a Set, so duplicate ids from the pad view collapse into one.
        Set selectedIds = ji.n_2.X((Iterable) binding.ixveLioPadView.getSelectedIds());
        // Runs the removal in the view model's scope
        kotlinx.coroutines.h.b(androidx.lifecycle.q0_2.q(viewModel), r0_2.b, 0, new RemoveAllObjectsJob(viewModel, bitmap, selectedIds, null), 2);
        return ii.m_2.a;
    }

    public RemoveAllBitmapCallback(RemoveObjectActivity activity) {
        super(1);
        this.activity = activity;
    }
}

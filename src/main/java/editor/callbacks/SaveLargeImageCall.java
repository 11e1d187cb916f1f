package editor.callbacks;

import app.network.RemoveObjectRepository;
import ixvelio.app.remove.network.model.SaveLargeImageModel;

/**
 * One-shot suspend block that sends the session id, original and preview images and base mask to
 * saveLargeImage.
 */
@oi.e(c = "ixvelio.app.remove.screen.editor.RemoveObjectViewModel$saveImageFromServer$result$1", f = "RemoveObjectViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveLargeImageCall extends oi.h implements ui.l_2 {
    public final RemoveObjectViewModel viewModel;
    public final SaveLargeImageModel model;

    @Override
    public final Object invoke(Object value) {
        mi.d_2 continuation = (mi.d_2) value;
        // Each invoke builds a fresh instance for the given continuation and runs it at once.
        return new SaveLargeImageCall(viewModel, model, continuation).o(ii.m_2.a);
    }

    @Override
    public final Object o(Object result) {
        va.a_2.h(result);
        RemoveObjectRepository repository = viewModel.repository;
        SaveLargeImageModel model = this.model;
        // The repository result is returned unchanged.
        return repository.saveLargeImage(model.getSessionId(), model.getOriginalImage(), model.getPreviewImage(), model.getMaskBase());
    }

    public SaveLargeImageCall(RemoveObjectViewModel viewModel, SaveLargeImageModel model, mi.d_2<? super SaveLargeImageCall> continuation) {
        super(1, (mi.d_2) continuation);
        this.viewModel = viewModel;
        this.model = model;
    }
}

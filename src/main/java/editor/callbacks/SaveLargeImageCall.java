/*
 * Suspending block that uploads a large image through the view model's repository. invokeSuspend
 * rethrows a failed result, then calls saveLargeImage with the session id, original image, preview
 * image and mask base read from the SaveLargeImageModel. invoke builds a fresh instance bound to
 * the given continuation and runs it at once.
 */
package editor.callbacks;

import app.network.RemoveObjectRepository;
import ixvelio.app.remove.network.model.SaveLargeImageModel;

public final class SaveLargeImageCall extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final RemoveObjectViewModel viewModel;
    public final SaveLargeImageModel model;

    @Override
    public final Object invoke(Object value) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) value;
        // A new instance is made for each call, so no coroutine state carries over from an earlier
        // run.
        return new SaveLargeImageCall(viewModel, model, continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If result holds a failure, its exception is rethrown here and the repository is not
        // called.
        kotlin.ResultKt.throwOnFailure(result);
        RemoveObjectRepository repository = viewModel.repository;
        SaveLargeImageModel model = this.model;
        // All four values come from the same model, so the upload matches one session.
        return repository.saveLargeImage(model.getSessionId(), model.getOriginalImage(), model.getPreviewImage(), model.getMaskBase());
    }

    public SaveLargeImageCall(RemoveObjectViewModel viewModel, SaveLargeImageModel model, kotlin.coroutines.Continuation<? super SaveLargeImageCall> continuation) {
        super(1, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = viewModel;
        this.model = model;
    }
}

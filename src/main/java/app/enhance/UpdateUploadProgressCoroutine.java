package app.enhance;

import kotlinx.coroutines.CoroutineScope;

import app.function.Function2;

import app.util.args.Unit;

import continuations.Continuation;

import lambdas.DebugMetadata;
import lambdas.SuspendLambda;

import result.ResultKt;

import runtime.IntRef;

import state.UiState;

/**
 * Publishes upload progress to the view model's UI state. The scope argument passed to create is
 * ignored.
 */
@DebugMetadata(c = "ixvelio.app.remove.screen.enhance.EnhanceImageViewModel$updateUploadProgress$1", f = "EnhanceImageViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateUploadProgressCoroutine extends SuspendLambda implements Function2 {
    public final EnhanceViewModel viewModel;
    // A shared IntRef that is read when the block runs, not when it is created, so any later write
    // by the caller before that is what gets published.
    public final IntRef progress;

    public UpdateUploadProgressCoroutine(EnhanceViewModel enhanceViewModel, IntRef intRef, Continuation<? super UpdateUploadProgressCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = enhanceViewModel;
        this.progress = intRef;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateUploadProgressCoroutine(this.viewModel, this.progress, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateUploadProgressCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Each run sets a new ResultInfo carrying the current progress value.
        this.viewModel.uiState.setValue(new UiState.ResultInfo(this.progress.element));
        return Unit.INSTANCE;
    }
}

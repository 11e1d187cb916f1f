/*
 * Coroutine step that publishes the current upload progress to the view model's UI state. Progress
 * is read from a shared IntRef when the body runs, not captured as a number when the coroutine is
 * built. create copies the view model and the same IntRef into a new instance, and invoke chains
 * create with invokeSuspend on Unit.
 */
package app.enhance;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.internal.Ref.IntRef;

import app.function.LoadingState;

@DebugMetadata(c = "ixvelio.app.remove.screen.enhance.EnhanceImageViewModel$updateUploadProgress$1", f = "EnhanceImageViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateUploadProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EnhanceViewModel viewModel;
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
        // Each run posts a new ResultInfo; for example, with element at 40 the state becomes
        // ResultInfo(40).
        this.viewModel.uiState.setValue(new LoadingState.ResultInfo(this.progress.element));
        return Unit.INSTANCE;
    }
}

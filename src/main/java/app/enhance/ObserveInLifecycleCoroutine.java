/*
 * Two-argument coroutine lambda whose body only checks the resume result and returns Unit. create
 * builds a new instance without keeping its first argument, and invoke returns Unit directly
 * instead of going through create and invokeSuspend. Whichever entry point is used, the call
 * finishes at once and changes no state.
 */
package app.enhance;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

@DebugMetadata(c = "ixvelio.app.remove.util.CommonKt$observeInLifecycle$1", f = "Common.kt", l = {}, m = "invokeSuspend")
public final class ObserveInLifecycleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public ObserveInLifecycleCoroutine(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ObserveInLifecycleCoroutine(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown; any other result is ignored.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    // The body is empty, so invoking it completes right away with Unit.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation2 = (Continuation) obj2;
        new ObserveInLifecycleCoroutine(continuation2);
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        return unit;
    }
}

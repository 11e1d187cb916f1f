/*
 * Coroutine block that calls showLoading on the activity with a given message. invoke builds a
 * fresh copy through create and runs that copy's invokeSuspend at once. invokeSuspend rethrows a
 * failed result, then shows the message. It has no suspension point, so it finishes in one step
 * and returns Unit.
 */
package editor.callbacks;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class ShowProgressJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RemoveObjectActivity activity;
    public final String message;

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        activity.showLoading(message);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument reaches create but is not used there; only the activity, message and
        // continuation go into the copy.
        return ((ShowProgressJob) (Object) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public ShowProgressJob(RemoveObjectActivity activity, String message, kotlin.coroutines.Continuation<? super ShowProgressJob> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        // create copies the activity and message into a new instance, so each launch runs with its
        // own continuation.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ShowProgressJob(activity, message, (kotlin.coroutines.Continuation) continuation);
    }
}

package suspending;

import continuations.Continuation;

/**
 * kotlin.coroutines.jvm.internal.SuspendLambda under the shrunk build's name: its create takes the
 * build's Continuation type, and the real create hands on to it.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Continuation<Object> {

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation<?> create(Object value, Continuation<?> completion);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) create(value, (Continuation<?>) Continuation.of((kotlin.coroutines.Continuation) completion));
    }
}

package continuations;

import kotlin.coroutines.CoroutineContext;

/** A real kotlin.coroutines.Continuation under each of the shrunk build's continuation names (their of() makes it). */
public final class ContinuationAdapter<T> implements Continuation<T>, Continuation2<T>, mi.Continuation<T> {
    private final kotlin.coroutines.Continuation<T> continuation;

    public ContinuationAdapter(kotlin.coroutines.Continuation<T> continuation) {
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}

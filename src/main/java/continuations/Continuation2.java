package continuations;

import kotlin.coroutines.Continuation;

/**
 * The name the remove-bg repository jobs use for kotlin.coroutines.Continuation. of() adapts any
 * continuation the coroutine runtime hands over.
 */
public interface Continuation2<T> extends Continuation<T> {

    @SuppressWarnings("unchecked")
    static <T> Continuation2<T> of(Continuation<T> continuation) {
        if (continuation == null || continuation instanceof Continuation2) {
            return (Continuation2<T>) continuation;
        }
        return new ContinuationAdapter<>(continuation);
    }
}

package mi;

/** kotlin.coroutines.Continuation under the shrunk build's name; of() adapts a real one. */
public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {

    @SuppressWarnings("unchecked")
    static <T> Continuation<T> of(kotlin.coroutines.Continuation<T> continuation) {
        if (continuation == null || continuation instanceof Continuation) {
            return (Continuation<T>) continuation;
        }
        return new continuations.ContinuationAdapter<>(continuation);
    }
}

package coroutines;

import continuations.Continuation2;
import kotlin.coroutines.Continuation;

/**
 * kotlin.coroutines.jvm.internal.SuspendLambda under the name the remove-bg repository jobs use:
 * their create(value, Continuation2) is reached from the runtime's create(value, Continuation).
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Continuation2<Object> {

    protected SuspendLambda(int arity, Continuation2<Object> completion) {
        super(arity, completion);
    }

    public abstract Continuation2<kotlin.Unit> create(Object value, Continuation2<?> completion);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return create(value, (Continuation2<?>) Continuation2.of((Continuation) completion));
    }
}

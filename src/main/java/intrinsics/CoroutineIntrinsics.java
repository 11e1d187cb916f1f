package intrinsics;

import kotlin.coroutines.Continuation;

/** kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted under the name the remove-bg repository uses. */
public final class CoroutineIntrinsics {
    private CoroutineIntrinsics() {
    }

    public static <T> Continuation<T> intercepted(Continuation<T> continuation) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
    }
}

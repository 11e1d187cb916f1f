/*
 * Passes both Lazy calls to a LazyKt.lazy instance, whose default synchronized mode runs the
 * initializer at most once, even across threads.
 */
package app.util.args;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** A synchronized kotlin.Lazy (LazyKt.lazy) under the shrunk build's class name. */
public class LazyImpl<T> implements Lazy<T> {
    private final Lazy<T> lazy;

    public LazyImpl(Function0<? extends T> initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public T getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}

package ii;

import app.util.args.LazyImpl;
import kotlin.jvm.functions.Function0;

/** kotlin's synchronized lazy (LazyKt.lazy) under the shrunk build's class name: new j_2<>(initializer). */
public final class j_2<T> extends LazyImpl<T> {

    public j_2(Function0<? extends T> initializer) {
        super(initializer);
    }
}

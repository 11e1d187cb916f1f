/*
 * Collects a code, a payload and a growing item list, then freezes them into a ResultValue.
 */
package app.util;

import java.util.ArrayList;

public final class ResultBuilder {
    public final Integer code;
    public final ArrayList items = new ArrayList();
    public final Object payload;

    public ResultBuilder(int i, Object obj) {
        this.code = Integer.valueOf(i);
        this.payload = obj;
    }

    public final ResultValue build() {
        // The code is boxed from an int, so it is never null here; only a null payload fails.
        checks.Preconditions.checkNotNull(this.code);
        checks.Preconditions.checkNotNull(this.payload);
        return new ResultValue(this.code, this.payload, this.items);
    }
}

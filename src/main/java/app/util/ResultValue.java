/*
 * Result that holds a code, a payload and a read-only list of items.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResultValue {
    public static final String EMPTY = new String("");
    public final int code;
    public final List items;
    public final Object payload;

    public ResultValue(Integer num, Object obj, ArrayList arrayList) {
        this.code = num.intValue();
        this.payload = obj;
        // The read-only wrapper still reflects later changes to the list passed in, such as
        // further additions through the builder that created it.
        this.items = Collections.unmodifiableList(arrayList);
    }

    @Override
    public final String toString() {
        Object obj = this.payload;
        return obj == null ? EMPTY : obj.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and the hash depend on the payload alone, so two results with different codes
        // or items but equal payloads compare equal.
        return (obj instanceof ResultValue) && ((ResultValue) obj).payload.equals(this.payload);
    }

    @Override
    public final int hashCode() {
        return this.payload.hashCode();
    }
}

/*
 * Wraps the fixed string "_". Equality, hashing and toString all come from that one value, so any
 * two instances compare equal and share a hash code.
 */
package app.model;

import app.internal.Intrinsics;

public final class StringValue implements Listener {
    public final String value = "_";

    @Override
    public final boolean equals(Object target) {
        if (this == target) {
            return true;
        }
        // instanceof also returns false for a null target.
        if(!(target instanceof StringValue)) {
            return false;
        }
        // The other instance's value is read through getValue, the accessor declared by Listener.
        String other = ((StringValue) target).getValue();
        if (!Intrinsics.areEqual(value, other)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return value;
    }
}

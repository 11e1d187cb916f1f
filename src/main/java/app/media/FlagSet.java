/*
 * Holds a set of integer flags as the keys of a SparseBooleanArray, filled through FlagSetBuilder
 * and sealed by its build call. The built FlagSet keeps the builder's array itself, not a copy.
 * From API 24, equality and hashing use the array's own methods; below that they walk the keys by
 * position.
 */
package app.media;

import android.util.SparseBooleanArray;

import com.google.android.gms.internal.ads.t90;

import util.Util;

public final class FlagSet {
    public final SparseBooleanArray flags;

    public static final class FlagSetBuilder {
        /**
         * Set by build; add and build both read it first.
         */
        public boolean built;
        public final SparseBooleanArray flags = new SparseBooleanArray();

        public final void add(int i) {
            t90.i(!this.built);
            // append keeps keys sorted, and adding a flag already present leaves a single key, so
            // duplicates don't change size.
            this.flags.append(i, true);
        }

        public final FlagSet build() {
            t90.i(!this.built);
            this.built = true;
            return new FlagSet(this.flags);
        }
    }

    @Override
    public final int hashCode() {
        // Below API 24 the hash starts at the flag count and folds in each key with factor 31;
        // e.g. flags {1,3}: 2*31+1 = 63, then 63*31+3 = 1956.
        if (Util.SDK_INT < 24) {
            int size = size();
            for (int i = 0; i < size(); i++) {
                size = (size * 31) + getFlagAt(i);
            }
            return size;
        }
        return this.flags.hashCode();
    }

    public FlagSet(SparseBooleanArray sparseBooleanArray) {
        this.flags = sparseBooleanArray;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlagSet)) {
            return false;
        }
        FlagSet flagSet = (FlagSet) obj;
        // Sorted keys make this position-by-position check independent of the order the flags were
        // added.
        if (Util.SDK_INT < 24) {
            if (size() != flagSet.size()) {
                return false;
            }
            for (int i = 0; i < size(); i++) {
                if (getFlagAt(i) != flagSet.getFlagAt(i)) {
                    return false;
                }
            }
            return true;
        }
        return this.flags.equals(flagSet.flags);
    }

    public final int size() {
        return this.flags.size();
    }

    /**
     * Returns the key at sorted position i, that is the flag itself, not its boolean value.
     */
    public final int getFlagAt(int i) {
        t90.h(i, size());
        return this.flags.keyAt(i);
    }
}

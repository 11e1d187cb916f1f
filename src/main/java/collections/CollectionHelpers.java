/*
 * Thin static bridges from Java to kotlin.collections list utilities.
 */
package collections;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin.collections helpers under the shrunk build's name. */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        // Null for an empty list.
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> java.util.ArrayList<T> toMutableList(Collection<? extends T> collection) {
        // Always a fresh ArrayList copy, so the caller may change it without touching the source.
        return new java.util.ArrayList<>(collection);
    }

    public static <T> List<T> distinct(Iterable<? extends T> items) {
        // Keeps the order of first occurrences.
        return CollectionsKt.distinct(items);
    }
}

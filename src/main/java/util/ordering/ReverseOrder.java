package util.ordering;

import java.util.Comparator;

/**
 * This ordering instance sorts values in the inverse order according to their {@link Comparable}
 * implementation.
 */
public final class ReverseOrder implements Comparator<Comparable<Object>> {
    public static final ReverseOrder INSTANCE = new ReverseOrder();

    @Override
    public final int compare(Comparable<Object> a, Comparable<Object> b) {
        // Swaps the arguments instead of negating the result, since negating Integer.MIN_VALUE
        // leaves it negative.
        return b.compareTo(a);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return NaturalOrder.INSTANCE;
    }
}

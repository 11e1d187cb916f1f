package util.ordering;

import java.util.Comparator;

/**
 * This ordering instance sorts values according to their {@link Comparable} implementation.
 */
public final class NaturalOrder implements Comparator<Comparable<Object>> {
    public static final NaturalOrder INSTANCE = new NaturalOrder();

    @Override
    public final int compare(Comparable<Object> a, Comparable<Object> b) {
        return a.compareTo(b);
    }

    /**
     * Returns the shared reverse instance, and ReverseOrder reverses back to INSTANCE, so
     * reversals never stack wrapper comparators.
     */
    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return ReverseOrder.INSTANCE;
    }
}

package util;

/** Nullable Boolean helpers for Java callers (Kotlin uses util.isTrue()). */
public final class BooleanUtils {
    private BooleanUtils() {
    }

    /** True only for a non-null true. */
    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }
}

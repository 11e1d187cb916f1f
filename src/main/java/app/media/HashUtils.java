/*
 * Static helpers for string building and hash combining.
 */
package app.media;

public final class HashUtils {
    public static StringBuilder buildString(String str, long elapsedRealtime, String model) {
        return new StringBuilder(str).append(elapsedRealtime).append(model);
    }

    /**
     * Computes (message.hashCode() + elapsedRealtime) * model; for example "a" (97), 3 and 31 give
     * 3100.
     */
    public static int hashCombine(String message, int elapsedRealtime, int model) {
        return (message.hashCode() + elapsedRealtime) * model;
    }

    public static void failUnreachable(Object value, int first, int second, int third) {
        throw null;
    }
}

/*
 * Maps plan tier numbers to plan name strings, and holds a helper that throws unconditionally.
 */
package app.premium;

public final class PlanTierUtil {
    // Always throws; the arguments are ignored.
    public static void throwNull(int tier, int other, Class type) {
        throw null;
    }

    /**
     * Tier 1 gives STANDARD and 2 gives PRO; any other tier gives the four-letter text "null", not
     * a null reference.
     */
    public static String planName(int tier) {
        if (tier == 1) {
            return "STANDARD";
        }
        if (tier != 2) {
            return "null";
        }
        return "PRO";
    }
}

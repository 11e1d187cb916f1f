package androidx.lifecycle

/** The app's version helper, under the name the callers use. */
object q0_2 {
    /**
     * A version name as a number that orders like the version: "3.8.2" gives 30802. Missing or
     * non-numeric parts count as 0, so "" gives 0.
     */
    @JvmStatic
    fun d(version: String): Int {
        val parts = version.trim().split(".").map { it.toIntOrNull() ?: 0 }
        return (0 until 3).fold(0) { acc, i -> acc * 100 + (parts.getOrNull(i) ?: 0) }
    }
}

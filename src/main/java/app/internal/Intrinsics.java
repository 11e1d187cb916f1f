/*
 * Static forwarders that let Java code run Kotlin's runtime null checks; each method passes its
 * arguments unchanged to kotlin.jvm.internal.Intrinsics, so a failed check throws the Kotlin
 * runtime's own exception. The class keeps no state.
 */
package app.internal;

/**
 * Kotlin's null-check helpers under the R8 names some Java files call (f = checkNotNullParameter,
 * l = throwUninitializedPropertyAccessException); each hands on to kotlin.jvm.internal.Intrinsics.
 */
public final class Intrinsics {
    /**
     * The private constructor leaves only the static entry points usable.
     */
    private Intrinsics() {
    }

    public static void f(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * This never returns normally: it always throws UninitializedPropertyAccessException naming
     * the property.
     */
    public static void l(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value, message);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * This is null-safe equality: two nulls are equal, and otherwise the result is
     * first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}

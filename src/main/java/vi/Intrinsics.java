/*
 * Static pass-throughs to kotlin.jvm.internal.Intrinsics: every method calls the Kotlin intrinsic
 * of the same meaning with its arguments unchanged, so a failed check throws whatever that
 * intrinsic throws. The one-letter methods and the full-name methods reach the same checks, so
 * callers using either naming behave alike.
 */
package vi;

/**
 * kotlin.jvm.internal.Intrinsics under the shrunk build's name and letters
 * (a = areEqual, e = checkNotNullExpressionValue, f = checkNotNullParameter,
 * l = throwUninitializedPropertyAccessException); each hands on to the real Kotlin one.
 */
public final class Intrinsics {
	/**
	 * Private so the class cannot be instantiated; every member is static.
	 */
	private Intrinsics() {
	}

	public static boolean a(Object first, Object second) {
		return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
	}

	public static void e(Object value, String expression) {
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
	}

	public static void f(Object value, String paramName) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
	}

	public static void l(String propertyName) {
		kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
	}

	public static void checkNotNull(Object value) {
		kotlin.jvm.internal.Intrinsics.checkNotNull(value);
	}

	public static void checkNotNull(Object value, String message) {
		kotlin.jvm.internal.Intrinsics.checkNotNull(value, message);
	}

	/**
	 * Same call as e; likewise the next two match f and l.
	 */
	public static void checkNotNullExpressionValue(Object value, String expression) {
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
	}

	public static void checkNotNullParameter(Object value, String paramName) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
	}

	public static void throwUninitializedPropertyAccessException(String propertyName) {
		kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
	}
}

package vi;

/**
 * kotlin.jvm.internal.Intrinsics under the shrunk build's name and letters
 * (a = areEqual, c = checkNotNull, e = checkNotNullExpressionValue, f = checkNotNullParameter,
 * l = throwUninitializedPropertyAccessException); each hands on to the real Kotlin one.
 */
public final class j_2 {
	private j_2() {
	}

	public static boolean a(Object first, Object second) {
		return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
	}

	public static void c(Object value) {
		kotlin.jvm.internal.Intrinsics.checkNotNull(value);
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
}

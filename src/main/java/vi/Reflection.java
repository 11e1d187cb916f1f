package vi;

/** kotlin.jvm.internal.Reflection's factory field (a) as the shrunk build reads it. */
public final class Reflection {
	public static final Object a = new kotlin.jvm.internal.ReflectionFactory();

	private Reflection() {
	}
}

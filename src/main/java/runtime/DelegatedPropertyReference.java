package runtime;

/** kotlin.jvm.internal.MutablePropertyReference1Impl under the name the sky controller uses. */
public class DelegatedPropertyReference extends kotlin.jvm.internal.MutablePropertyReference1Impl {
	public DelegatedPropertyReference(Class owner, String name, String signature) {
		super(owner, name, signature, 0);
	}
}

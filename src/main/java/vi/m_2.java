package vi;

/** kotlin.jvm.internal.MutablePropertyReference1Impl with the shrunk build's three-argument form. */
public class m_2 extends kotlin.jvm.internal.MutablePropertyReference1Impl {
	public m_2(Class owner, String name, String signature) {
		super(owner, name, signature, 0);
	}
}

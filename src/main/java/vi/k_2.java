package vi;

/** kotlin.jvm.internal.Lambda under the shrunk build's name. */
public abstract class k_2 extends kotlin.jvm.internal.Lambda {
    protected k_2(int arity) {
        super(arity);
    }
}

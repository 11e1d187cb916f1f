package lambdas;

/** kotlin.jvm.internal.Lambda under the shrunk build's name (the Java lambda classes extend it). */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    protected Lambda(int arity) {
        super(arity);
    }
}

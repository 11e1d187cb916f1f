/*
 * A no-argument function that does nothing and returns Unit; INSTANCE is one shared object for
 * callers that need a no-op callback.
 */
package editor.callbacks;

public final class EmptyCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}

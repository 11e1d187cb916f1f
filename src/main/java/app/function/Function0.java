/*
 * Callback type that takes no arguments and returns R through invoke, under Function.
 */
package app.function;

import app.util.args.Function;

public interface Function0<R> extends Function<R> {
    R invoke();
}

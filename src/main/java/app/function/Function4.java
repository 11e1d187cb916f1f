/*
 * Four-parameter function type returning R; it declares no method of its own.
 */
package app.function;

import app.util.args.Function;

public interface Function4<P1, P2, P3, P4, R> extends Function<R> {}

/*
 * Two-argument function returning R; its single method is named invoke2.
 */
package app.function;

import app.util.args.Function;

public interface Function2<P1, P2, R> extends Function<R> {
    R invoke2(P1 p1, P2 p2);
}

package oi;

/**
 * The invoke(scope, continuation) of a coroutine body whose body is named invoke2 in the shrunk
 * build: kotlin Function2 with Object arguments, matching the Function&lt;Object&gt; SuspendLambda is.
 */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object invoke2(Object scope, Object continuation);

    @Override
    default Object invoke(Object scope, Object continuation) {
        return invoke2(scope, continuation);
    }
}

package suspending;

/**
 * The invoke(scope, continuation) of a coroutine body: kotlin Function2 with Object arguments,
 * matching the Function&lt;Object&gt; that SuspendLambda already is.
 */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}

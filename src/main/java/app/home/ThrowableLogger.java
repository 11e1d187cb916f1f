/*
 * Shared singleton callback that casts its input to Throwable and logs it at error level through
 * Timber. A null input fails the Kotlin not-null check with an exception instead of being logged.
 */
package app.home;

import timber.log.Timber;

public final class ThrowableLogger extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {

    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    public ThrowableLogger()
    {
        super(1);
    }

    @Override
    public final kotlin.Unit invoke(Object obj)
    {
        Throwable th = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "it");
        Timber.e(th);
        return kotlin.Unit.INSTANCE;
    }
}// app.home.ThrowableLogger

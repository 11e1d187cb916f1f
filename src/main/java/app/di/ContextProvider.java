/*
 * Factory callback that ignores both its scope and its parameters and returns the Context it was
 * built with, so every call yields that same object. AppModule constructs it with the application
 * instance.
 */
package app.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ContextProvider extends Lambda
        implements Function2<Scope, ParametersHolder, Context> {

    public final Context context;

    public ContextProvider(final Context context) {
        super(2);
        this.context = context;
    }

    @Override
    public final Context invoke(final Scope $this$single, final ParametersHolder it) {
        // Both arguments are null-checked even though neither is read, so a null scope or holder
        // throws before the context is returned.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return context;
    }
}

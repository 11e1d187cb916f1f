/*
 * Provider wrapper that keeps the first instance it obtains and returns it from every later get.
 * get creates and stores the value while holding this provider's lock. getOrCreate returns the
 * stored value or falls through to the inherited creation without storing the result.
 */
package app.lazy;

import com.google.android.gms.internal.ads.sh1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lifecycle.Provider;

public final class SingletonProvider<T> extends Factory<T> {
    /**
     * Null until get stores the first created instance; get writes it inside its synchronized
     * block.
     */
    public T value;

    public SingletonProvider(Provider<T> provider) {
        super(provider);
    }

    @Override
    public final T getOrCreate(sh1 context) {
        Intrinsics.f(context, "context");
        T value = this.value;
        if (value == null) {
            // With no cached value, this defers to the inherited creation. The result is returned
            // but not stored here, so only get caches it.
            return super.getOrCreate(context);
        }
        if (value != null) {
            return value;
        }
        throw new IllegalStateException("Single instance created couldn't return value".toString());
    }

    @Override
    public final T get(sh1 context) {
        // Creates the instance only if none exists yet; run under this provider's lock
        final class InitializeOnce extends Lambda implements Function0<Unit> {
            InitializeOnce() {
                super(0);
            }

            @Override
            public final Unit invoke() {
                SingletonProvider<T> provider = SingletonProvider.this;
                if (provider.value == null) {
                    // Calls the override above, which reaches super.getOrCreate here because value
                    // is still null.
                    provider.value = provider.getOrCreate(context);
                }
                return Unit.INSTANCE;
            }
        }
        Function0<Unit> initializeOnce = new InitializeOnce();
        // Holding the lock across both the check and the store means two threads calling get
        // together create the value once; the second thread finds it already set.
        synchronized (this) {
            initializeOnce.invoke();
        }
        T value = this.value;
        if (value != null) {
            return value;
        }
        // Reached when creation produced null, so a null instance is reported as an error instead
        // of being cached.
        throw new IllegalStateException("Single instance created couldn't return value".toString());
    }
}

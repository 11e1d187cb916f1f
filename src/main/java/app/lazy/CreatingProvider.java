/*
 * Provider wrapper whose get hands straight to the inherited getOrCreate and keeps no instance of
 * its own between calls.
 */
package app.lazy;

import com.google.android.gms.internal.ads.sh1;

import lifecycle.Provider;

public final class CreatingProvider<T> extends Factory<T> {
    public CreatingProvider(Provider<T> provider) {
        super(provider);
    }

    @Override
    public final T get(sh1 context) {
        return getOrCreate(context);
    }
}

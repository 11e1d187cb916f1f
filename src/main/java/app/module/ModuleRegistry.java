/*
 * Holds a set of singleton providers, a string-keyed map of factories and a set of listeners, all
 * empty at construction. register only writes the factory map. The no-argument constructor sets
 * allowReplace to false, while register decides replacement from its own override argument.
 */
package app.module;

import app.lazy.Factory;
import app.lazy.SingletonProvider;

import app.model.Listener;

import java.util.HashMap;
import java.util.HashSet;

import runtime.Intrinsics;

public final class ModuleRegistry {
    public final boolean allowReplace;
    public final HashSet<SingletonProvider<?>> keys;
    public final HashMap<String, Factory<?>> factories;
    public final HashSet<Listener> listeners;

    public ModuleRegistry() {
        this(false);
    }

    public ModuleRegistry(boolean allowReplace) {
        this.allowReplace = allowReplace;
        this.keys = new HashSet<>();
        this.factories = new HashMap<>();
        this.listeners = new HashSet<>();
    }

    /**
     * Key and factory must be non-null. With override true, an existing factory under key is
     * replaced silently. With override false, a taken key goes to a_2.e; if that returns, throw
     * null raises NullPointerException, so the map is left unchanged.
     */
    public final void register(String key, Factory<?> factory, boolean override) {
        Intrinsics.checkNotNullParameter(key, "mapping");
        Intrinsics.checkNotNullParameter(factory, "factory");

        if (!override && factories.containsKey(key)) {
            // the mapping is already taken
            com.google.android.gms.common.api.internal.a_2.e(factory, key);
            throw null;
        }
        factories.put(key, factory);
    }
}

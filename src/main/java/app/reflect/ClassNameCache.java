/*
 * Keeps each computed class name per KClass in a static concurrent map, so repeated lookups for
 * the same key reuse the stored name.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.d6_2;

import java.util.concurrent.ConcurrentHashMap;

import reflection.KClass;

import runtime.Intrinsics;

public final class ClassNameCache {

    // Java class names already resolved, keyed by their KClass.
    public final static ConcurrentHashMap<Object, String> cache = new ConcurrentHashMap<>();

    public static final String getClassName(KClass<?> kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        ConcurrentHashMap concurrentHashMap = cache;
        String str2 = (String) concurrentHashMap.get(kClass);
        // On a miss the name is computed and stored; if two threads miss at once, both compute it
        // and the later put overwrites the earlier one.
        if (str2 == null) {
            str2 = d6_2.h(kClass).getName();
            concurrentHashMap.put(kClass, str2);
        }
        return str2;
    }
}

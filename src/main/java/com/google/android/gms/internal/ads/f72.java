package com.google.android.gms.internal.ads;

/**
 * App helper merged by R8 under this name: the null check of an enum that R8 turned into an int
 * (0 stands for null; the constants count from 1).
 */
public final class f72 {
    private f72() {
    }

    public static void d(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}

package com.google.android.gms.internal.ads;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * App helper merged by R8 under this name (not AdMob): kotlin.lazy with the thread-safety mode
 * unboxed to its ordinal + 1 (1 = SYNCHRONIZED, 2 = PUBLICATION, 3 = NONE).
 */
public final class qg_2 {
	private qg_2() {
	}

	public static <T> Lazy<T> f(int mode, Function0<? extends T> initializer) {
		return LazyKt.lazy(LazyThreadSafetyMode.values()[mode - 1], initializer);
	}
}

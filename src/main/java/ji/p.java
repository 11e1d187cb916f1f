package ji;

import java.util.Collections;
import java.util.List;

/** kotlin.collections.EmptyList.INSTANCE (internal to Kotlin) under the shrunk build's second name (c). */
public final class p {
	public static final List c = Collections.emptyList();

	private p() {
	}
}

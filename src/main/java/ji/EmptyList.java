package ji;

import java.util.Collections;
import java.util.List;

/** kotlin.collections.EmptyList.INSTANCE (internal to Kotlin) as the shrunk build reads it (c). */
public final class EmptyList {
	public static final List c = Collections.emptyList();

	private EmptyList() {
	}
}

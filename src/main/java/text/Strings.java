package text;

import java.util.List;

/** Kotlin's CharSequence.split(vararg delimiters) under the shrunk build's name (limit 0 and mask as it passes them: defaults). */
public final class Strings {
    private Strings() {
    }

    public static List<String> split(CharSequence text, String[] delimiters, int limit, int defaultsMask) {
        return kotlin.text.StringsKt.split(text, delimiters, false, limit);
    }
}

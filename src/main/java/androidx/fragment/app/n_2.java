package androidx.fragment.app;

/** The shrunk build's outlined string concatenation: a + o + b. */
public final class n_2 {
    private n_2() {
    }

    public static String c(String a, Object o, String b) {
        return a + o + b;
    }
}

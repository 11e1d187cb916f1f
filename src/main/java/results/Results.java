package results;

/** kotlin.ResultKt.throwOnFailure under the name the remove-bg repository jobs use. */
public final class Results {
    private Results() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}

package results;

/** kotlin.ResultKt under the shrunk build's name: throwOnFailure rethrows a failed resume. */
public final class ResultKt {
    private ResultKt() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}

package va;

/** kotlin.ResultKt under the shrunk build's name: checkResult = throwOnFailure. */
public final class ResultKt {
    private ResultKt() {
    }

    public static void checkResult(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}

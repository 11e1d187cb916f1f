package ui;

/** kotlin.jvm.functions.Function0 with its body under the shrunk build's name n(). */
public interface a_2 extends kotlin.jvm.functions.Function0 {
    Object n();

    @Override
    default Object invoke() {
        return n();
    }
}

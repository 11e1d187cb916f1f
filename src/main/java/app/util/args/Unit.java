package app.util.args;

/** kotlin.Unit's instance under the shrunk build's name: what the Java lambda classes return. */
public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}

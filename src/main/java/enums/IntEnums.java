package enums;

/** Ordinal of an enum that R8 turned into an int counting from 1. */
public final class IntEnums {
    private IntEnums() {
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}

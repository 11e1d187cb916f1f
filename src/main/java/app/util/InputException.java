package app.util;

/**
 * A checked exception that carries only a message.
 */
public final class InputException extends Exception {
    public InputException(String str) {
        super(str);
    }
}

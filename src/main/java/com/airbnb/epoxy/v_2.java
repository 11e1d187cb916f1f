package com.airbnb.epoxy;

/** The shrunk build's outlined toString tail: sb + value + suffix. */
public final class v_2 {
    private v_2() {
    }

    public static String c(StringBuilder sb, boolean value, char suffix) {
        return sb.append(value).append(suffix).toString();
    }
}

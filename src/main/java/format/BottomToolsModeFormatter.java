package format;

/** Names of the one-touch states of OneTouchUiModel.status (R8 turned the enum into an int from 1). */
public final class BottomToolsModeFormatter {
    private static final String[] NAMES = {"IDLE", "SCANNING", "SUGGESTED", "APPLIED", "EMPTY"};

    private BottomToolsModeFormatter() {
    }

    public static String nameOf(int status) {
        return status >= 1 && status <= NAMES.length ? NAMES[status - 1] : "null";
    }
}

package editor;

/**
 * The two brush modes; MainEditorUiModel defaults to ERASE.
 */
public enum BrushMode {
    ERASE,
    RESTORE;

    private BrushMode() {
    }
}

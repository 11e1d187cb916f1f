/*
 * Render qualities the sheet offers. Launcher.show matches remote-config strings to each label,
 * ignoring case.
 */
package app.quality;

public enum RenderType {
    BEST_LOOK("super"),
    FAST_RENDER("simple");

    public final String label;

    RenderType(String label) {
        this.label = label;
    }
}

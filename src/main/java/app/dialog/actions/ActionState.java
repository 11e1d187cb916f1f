/*
 * Holds a controller and an enabled flag that is always true.
 */
package app.dialog.actions;

public final class ActionState {
    public final ActionController controller = new ActionController();
    public final boolean enabled;

    public ActionState() {
        enabled = true;
    }
}

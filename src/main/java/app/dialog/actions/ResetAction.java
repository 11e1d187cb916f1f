/*
 * No-argument Kotlin callback that clears the selection of the controller it was built with and
 * returns Unit, touching nothing else.
 */
package app.dialog.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetAction extends Lambda implements Function0<Unit> {
    public final ActionController controller;

    @Override
    public final Unit invoke() {
        this.controller.selection.clear();
        return Unit.INSTANCE;
    }

    public ResetAction(ActionController actionController) {
        super(0);
        this.controller = actionController;
    }
}

/*
 * No-argument Kotlin callback that, when invoked, passes its stored list and the state's enabled
 * flag to the state controller's update, then returns Unit.
 */
package app.dialog.actions;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.module.ModuleRegistry;

public final class ApplyAction extends Lambda implements Function0<Unit> {
    public final ActionState state;
    public final List<ModuleRegistry> actions;

    @Override
    public final Unit invoke() {
        ActionController actionController = this.state.controller;
        List<ModuleRegistry> list = this.actions;
        boolean enabled = this.state.enabled;
        actionController.update(list, enabled);
        return Unit.INSTANCE;
    }

    public ApplyAction(ActionState actionState, List<ModuleRegistry> list) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.state = actionState;
        this.actions = list;
    }
}

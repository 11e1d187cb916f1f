/*
 * Function1 that writes a Boolean into the SkyWizard view model's isLoading state flow, retrying a
 * compare-and-set until it wins, and then returns Unit.
 */
package ixvelio.app.remove.screen.skywizard;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Lambda;

public final class SetLoadingFunction extends Lambda implements Function1 {

    public final SkyWizardActivity this$0;

    public SetLoadingFunction(SkyWizardActivity skyWizardActivity) {
        super(1);
        this.this$0 = skyWizardActivity;
    }

    @Override
    public final Object invoke(Object input) {
        // Unboxing throws NullPointerException for null input and ClassCastException for a
        // non-Boolean input.
        boolean isLoading = ((Boolean) input).booleanValue();
        MutableStateFlow<Boolean> loadingState = this.this$0.getViewModel().isLoading();
        // Retry until the new value is swapped in atomically.
        while (true) {
            Object value = loadingState.getValue();
            ((Boolean) value).getClass();
            // compareAndSet succeeds only if the flow still holds the value just read. If another
            // writer changed it in between, the loop reads the new value and tries again.
            if (loadingState.compareAndSet((Boolean) value, Boolean.valueOf(isLoading))) {
                return Unit.INSTANCE;
            }
        }
    }

}

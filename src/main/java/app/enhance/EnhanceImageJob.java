package app.enhance;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * EnhanceViewModel.runEnhanceImage(mode, forceReload) (EnhanceImageJob.kt) as the coroutine block
 * the Java zoom listeners launch (ActionClickListener3 kind 2, ToolbarClickListener kind 1).
 */
public final class EnhanceImageJob implements Function2 {
    public final EnhanceViewModel viewModel;
    public final int mode;
    public final boolean forceReload;

    public EnhanceImageJob(EnhanceViewModel viewModel, int mode, boolean forceReload, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.mode = mode;
        this.forceReload = forceReload;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return EnhanceImageJobKt.runEnhanceImage(viewModel, mode, forceReload, (Continuation) completion);
    }
}

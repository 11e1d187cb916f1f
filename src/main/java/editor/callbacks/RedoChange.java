package editor.callbacks;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * RemoveObjectViewModel.redoChange() (RedoChange.kt) as the coroutine block the Java listeners
 * launch (ResultClickListener kind 3): the scope is unused, the continuation is the coroutine's.
 */
public final class RedoChange implements Function2 {
    public final RemoveObjectViewModel viewModel;

    public RedoChange(RemoveObjectViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return RedoChangeKt.redoChange(viewModel, (Continuation) completion);
    }
}

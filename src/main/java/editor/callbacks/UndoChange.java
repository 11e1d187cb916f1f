package editor.callbacks;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * RemoveObjectViewModel.undoChange() (UndoChange.kt) as the coroutine block the Java listeners
 * launch (MultiClickListener kind 2): the scope is unused, the continuation is the coroutine's.
 */
public final class UndoChange implements Function2 {
    public final RemoveObjectViewModel viewModel;

    public UndoChange(RemoveObjectViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return UndoChangeKt.undoChange(viewModel, (Continuation) completion);
    }
}

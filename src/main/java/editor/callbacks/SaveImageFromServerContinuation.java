/*
 * Continuation object for the suspending RemoveObjectViewModel.saveImageFromServer. When it is
 * resumed, invokeSuspend stores the result, sets the top bit of label and calls
 * saveImageFromServer again with itself. That call can resume from the state kept in label,
 * savedViewModel and quality.
 */
package editor.callbacks;

public final class SaveImageFromServerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public RemoveObjectViewModel savedViewModel;
    public QualityLevel quality;
    public Object result;
    public int label;
    public final RemoveObjectViewModel viewModel;

    public SaveImageFromServerContinuation(RemoveObjectViewModel viewModel, kotlin.coroutines.Continuation<? super SaveImageFromServerContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // 0x80000000 sets only the sign bit; the lower bits of label keep the resume point.
        label |= 0x80000000;
        // null is passed for the second argument; the quality is held in this object's field.
        return RemoveObjectViewModel.saveImageFromServer(viewModel, null, this);
    }
}

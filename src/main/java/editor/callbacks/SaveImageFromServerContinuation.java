package editor.callbacks;

@oi.e(c = "ixvelio.app.remove.screen.editor.RemoveObjectViewModel", f = "RemoveObjectViewModel.kt", l = {546, 566, 568,
        569, 575, 579}, m = "saveImageFromServer")
public final class SaveImageFromServerContinuation extends oi.c_2 {
    public RemoveObjectViewModel savedViewModel;
    public ImageQuality quality;
    public Object result;
    public int label;
    public final RemoveObjectViewModel viewModel;

    public SaveImageFromServerContinuation(RemoveObjectViewModel viewModel, mi.d_2<? super SaveImageFromServerContinuation> continuation) {
        super((mi.d_2) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // Sets the top bit of label, keeping its lower bits, then re-enters saveImageFromServer
        // with this object.
        label |= 0x80000000;
        return RemoveObjectViewModel.saveImageFromServer(viewModel, null, this);
    }
}

/*
 * A one-argument callback that copies the brush mode from the editor view model's current state
 * onto the fragment's editor view. Its argument is ignored and it returns Unit.
 */
package editor;

import android.graphics.Bitmap;

import binding.RemoveBackgroundBinding;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Once the editor is ready: puts the view model's brush mode back on the editor view. */
public final class ApplyEditorStateLambda extends Lambda implements Function1 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public ApplyEditorStateLambda(RemoveBackgroundMainEditorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        RemoveBackgroundBinding binding = this.fragment.binding;
        // The binding is null while the fragment has no view, so the callback then does nothing
        // instead of failing.
        if (binding != null) {
            binding.editorView.updateMode(this.fragment.getMainViewModel().getEditorState().getValue().brushMode);
        }
        return Unit.INSTANCE;
    }
}

/*
 * No-argument callback that registers an ApplyEditedBitmapLambda as the editor view's ready
 * callback, so whatever Bitmap that callback receives is routed to the fragment's view model.
 */
package editor;

import binding.RemoveBackgroundBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class BindEditedBitmapLambda extends Lambda implements Function0 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public BindEditedBitmapLambda(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        super(0);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke() {
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
        RemoveBackgroundBinding removeBackgroundBinding = removeBackgroundMainEditorFragment.binding;
        // The binding is read each time this runs, not captured at construction, so it must run
        // while the fragment's view binding is set; a null binding throws NullPointerException
        // here.
        Intrinsics.checkNotNull(removeBackgroundBinding);
        ApplyEditedBitmapLambda applyEditedBitmapLambda = new ApplyEditedBitmapLambda(removeBackgroundMainEditorFragment);
        removeBackgroundBinding.editorView.setOnReady(applyEditedBitmapLambda);
        return Unit.INSTANCE;
    }
}

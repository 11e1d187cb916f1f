/*
 * No-argument callback that sets an ApplyMaskBitmapLambda, bound to the same fragment, as the
 * editor view's ready callback; ShowSaveAdLambda passes it along when showing the save
 * interstitial ad.
 */
package editor;

import binding.RemoveBackgroundBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class ObserveSaveResultLambda extends Lambda implements Function0 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public ObserveSaveResultLambda(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        super(0);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke() {
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
        RemoveBackgroundBinding removeBackgroundBinding = removeBackgroundMainEditorFragment.binding;
        // The binding is fetched when the callback runs, not when it is created, so it must still
        // be set at that moment or checkNotNull throws.
        Intrinsics.checkNotNull(removeBackgroundBinding);
        ApplyMaskBitmapLambda applyMaskBitmapLambda = new ApplyMaskBitmapLambda(removeBackgroundMainEditorFragment);
        removeBackgroundBinding.editorView.setOnReady(applyMaskBitmapLambda);
        return Unit.INSTANCE;
    }
}

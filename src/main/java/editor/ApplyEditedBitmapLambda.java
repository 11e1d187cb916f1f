/*
 * Single-argument callback that forwards a non-null Bitmap to the fragment's main view model
 * through updateBitmap and ignores null.
 */
package editor;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class ApplyEditedBitmapLambda extends Lambda implements Function1 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public ApplyEditedBitmapLambda(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        super(1);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for a non-Bitmap argument; a null argument gets past
        // the cast and is then skipped, so the model keeps its previous bitmap.
        Bitmap bitmap = (Bitmap) obj;
        if (bitmap != null) {
            this.fragment.getMainViewModel().updateBitmap(bitmap);
        }
        return Unit.INSTANCE;
    }
}

package editor;

import android.graphics.Bitmap;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Save of the editor's Java handlers (ClickHandler kind 8): the exported mask goes to the gallery save. */
public final class SaveClickListener extends Lambda implements Function1 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public SaveClickListener(RemoveBackgroundMainEditorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        if (obj instanceof Bitmap) {
            this.fragment.getMainViewModel().saveMaskedBitmapToGallery((Bitmap) obj);
        }
        return Unit.INSTANCE;
    }
}

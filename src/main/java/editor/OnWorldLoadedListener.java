/*
 * A one-argument callback that asks the editor view model to open the background editing step, but
 * only when the value it gets is a Bitmap. Any other value, null included, does nothing, and it
 * always returns Unit.
 */
package editor;

import android.graphics.Bitmap;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Edit background of the editor's Java handlers (ClickDispatcher kind 7), once the editor is ready. */
public final class OnWorldLoadedListener extends Lambda implements Function1 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public OnWorldLoadedListener(RemoveBackgroundMainEditorFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        if (obj instanceof Bitmap) {
            this.fragment.getMainViewModel().openEditBackground();
        }
        return Unit.INSTANCE;
    }
}

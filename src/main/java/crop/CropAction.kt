package crop

import android.graphics.Bitmap
import editor.RemoveBackgroundEditorViewModel
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/**
 * The remove-background editor's crop (ResultClickListener's default kind): once the editor has
 * exported its mask, the fragment's crop flow saves the image and mask and opens the crop screen.
 */
class CropAction(private val fragment: RemoveBackgroundMainEditorFragment) : (Bitmap?) -> Unit {
    override fun invoke(mask: Bitmap?) {
        fragment.mainViewModel.requestEditor(RemoveBackgroundEditorViewModel.EditorState.Cropping)
    }
}

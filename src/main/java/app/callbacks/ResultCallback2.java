/*
 * Handles activity results for two screens, chosen by the kind code given at construction: 3 means
 * the owner is the object-removal editor, and any other code means the background editor. In both
 * branches only RESULT_OK, code -1, triggers work, and any other result is ignored.
 */
package app.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import editor.callbacks.QualityLevel;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel;

public final class ResultCallback2 implements ActivityResultCallback {
    public final int kind;

    public final Object owner;


    public ResultCallback2(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        Object owner = this.owner;

        switch (kind) {
            // The owner is cast inside each branch, so the kind must match the owner's type or the
            // cast throws.
            case 3:
                RemoveObjectActivity removeObjectActivity = (RemoveObjectActivity) owner;
                ActivityResult activityResult = (ActivityResult) obj;

                if (activityResult.getResultCode() == -1) {
                    // A successful result applies the best quality level, passing true as the
                    // second argument.
                    removeObjectActivity.getViewModel().applyQuality(QualityLevel.BEST, true);
                    return;
                }
                return;
            default:
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) owner;
                ActivityResult editResult = (ActivityResult) obj;

                if (editResult.getResultCode() == -1) {
                    EditBackgroundViewModel viewModel = editBackgroundFragment.getViewModel();
                    // A successful result asks the background editor's view model to save the
                    // image to the gallery.
                    viewModel.saveImageToGallery();
                }
        }

    }
}

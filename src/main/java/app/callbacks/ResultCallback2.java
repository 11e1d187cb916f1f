package app.callbacks;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;

import editor.callbacks.QualityLevel;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel;

/**
 * The kind value selects the result branch. The owner must be the activity or fragment that branch
 * expects.
 */
public final class ResultCallback2 implements PlaybackWorker.InfoListener, com.applovin.exoplayer2.c.i_2.a_2, ActivityResultCallback {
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
            case 3:
                RemoveObjectActivity removeObjectActivity = (RemoveObjectActivity) owner;
                ActivityResult activityResult = (ActivityResult) obj;

                // On RESULT_OK (-1) the quality is forced to BEST. Any other result leaves it
                // unchanged.
                if (activityResult.getResultCode() == -1) {
                    removeObjectActivity.getViewModel().setQuality(QualityLevel.BEST, true);
                    return;
                }
                return;
            case 2:
                CropImageActivity cropImageActivity = (CropImageActivity) owner;
                // Unboxed below, so a null result would throw NullPointerException.
                Boolean bool = (Boolean) obj;

                Uri uri = null;
                // True means the stored uri C is used. False means no image, which cancels the
                // crop.
                uri = bool ? cropImageActivity.C : null;
                if (uri == null) {
                    // Result 0 is RESULT_CANCELED, and the activity finishes without a crop.
                    cropImageActivity.setResult(0);
                    cropImageActivity.finish();
                } else {
                    // The accepted uri is stored before loading, and is loaded only once the crop
                    // view exists.
                    cropImageActivity.y = uri;
                    CropImageView cropImageView = cropImageActivity.A;
                    if (cropImageView != null) {
                        cropImageView.setImageUriAsync(cropImageActivity.y);
                    }
                }

                return;
            default:
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) owner;
                ActivityResult editResult = (ActivityResult) obj;

                // The image is saved to the gallery only on RESULT_OK.
                if (editResult.getResultCode() == -1) {
                    EditBackgroundViewModel viewModel = editBackgroundFragment.getViewModel();
                    viewModel.saveImageToGallery();
                }
        }

    }

    @Override
    public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 buffer) {
        com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) owner, (com.applovin.exoplayer2.i.k_2) buffer);
    }
}

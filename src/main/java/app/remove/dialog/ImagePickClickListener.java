/*
 * Handles a tap that hands an image uri from the EnhanceModeDialogFragment to the host screen. It
 * dismisses the fragment first, then passes the uri only if the host activity is an
 * ImagePickerActivity.
 */
package app.remove.dialog;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

public final class ImagePickClickListener implements View.OnClickListener {

    public final boolean multiple;
    public final EnhanceModeDialogFragment fragment;
    public final Uri uri;

    public ImagePickClickListener(EnhanceModeDialogFragment enhanceModeDialogFragment, Uri uri, boolean z) {
        this.fragment = enhanceModeDialogFragment;
        this.uri = uri;
        this.multiple = z;
    }

    @Override
    public final void onClick(View view) {
        EnhanceModeDialogFragment dialog = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        Uri uri = this.uri;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "$uri");
        dialog.dismiss();
        FragmentActivity activity = dialog.getActivity();
        // Any other host, or none, leaves the click with the dismiss as its only effect.
        ImagePickerActivity imagePicker = activity instanceof ImagePickerActivity ? (ImagePickerActivity) activity : null;
        if (imagePicker != null) {
            // The multiple flag is set on the picker before the uri is handed over.
            imagePicker.setSampleImage(this.multiple);
            imagePicker.returnOrOpenImage(uri);
        }
    }
}

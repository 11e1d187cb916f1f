/*
 * Forwards a camera-tile click from the Epoxy list to the image picker controller it was built
 * with, passing model, holder, view and position unchanged.
 */
package callbacks;

import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;

import models.CameraModelBase;
import models.CameraModelView;
import ixvelio.app.remove.screen.picker.ImagePickerController;

/** A tap on the picker's camera tile. */
public final class ControllerClickCallback implements OnModelClickListener<CameraModelView, CameraModelBase.CameraClickHolder> {
    public final ImagePickerController controller;

    public ControllerClickCallback(ImagePickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(CameraModelView model, CameraModelBase.CameraClickHolder holder, View clickedView, int position) {
        // The handler is static and takes the controller as its first argument, so this class
        // holds no logic.
        ImagePickerController.handleCameraClick(controller, model, holder, clickedView, position);
    }
}

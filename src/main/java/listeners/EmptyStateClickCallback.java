/*
 * Adapts Epoxy's model-click callback for the picker's empty-state tile. Each tap goes to the
 * static handler on the picker controller given at construction, with the model, holder, view and
 * position passed on unchanged.
 */
package listeners;

import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;

import models.EmptyImageModel;
import models.EmptyImageModelBase;
import ixvelio.app.remove.screen.picker.ImagePickerController;

/** A tap on the picker's empty-state tile. */
public final class EmptyStateClickCallback implements OnModelClickListener<EmptyImageModel, EmptyImageModelBase.EmptyClickHolder> {
    public final ImagePickerController controller;

    public EmptyStateClickCallback(ImagePickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(EmptyImageModel model, EmptyImageModelBase.EmptyClickHolder holder, View clickedView, int position) {
        // The controller is passed as the first argument because the handler is static, not an
        // instance method.
        ImagePickerController.handleEmptyClick(controller, model, holder, clickedView, position);
    }
}

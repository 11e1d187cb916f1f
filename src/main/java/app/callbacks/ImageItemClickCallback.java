package app.callbacks;

import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;

import models.ImageItemModelBase;
import models.ImageItemModel;

import ixvelio.app.remove.screen.picker.ImagePickerController;

/**
 * A gallery image of the picker: hands the click to the controller (the app branch of the merged
 * MultiCallback, kind 7).
 */
public final class ImageItemClickCallback implements OnModelClickListener<ImageItemModel, ImageItemModelBase.ImageClickHolder> {

    public final ImagePickerController imagePickerController;

    public ImageItemClickCallback(ImagePickerController imagePickerController) {
        this.imagePickerController = imagePickerController;
    }

    @Override
    public final void onClick(ImageItemModel item, ImageItemModelBase.ImageClickHolder holder, View view, int position) {
        ImagePickerController.handleItemClick(this.imagePickerController, item, holder, view, position);
    }
}

package com.applovin.exoplayer2.a;

import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;

import models.ImageItemModel;
import models.ImageItemModelBase;
import ixvelio.app.remove.screen.picker.ImagePickerController;

/**
 * The app's own click callback of a suggested (sample) image, under the name the shrunk build gave
 * it (not AppLovin): it keeps the sample's index for the analytics event.
 */
public final class y_2 implements OnModelClickListener<ImageItemModel, ImageItemModelBase.ImageClickHolder> {
    public final ImagePickerController controller;
    public final int index;

    public y_2(ImagePickerController controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public void onClick(ImageItemModel model, ImageItemModelBase.ImageClickHolder holder, View clickedView, int position) {
        ImagePickerController.handleSuggestedImageClick(controller, index, model, holder, clickedView, position);
    }
}

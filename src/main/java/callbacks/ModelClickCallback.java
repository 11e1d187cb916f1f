package callbacks;

import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;

import models.AlbumItemModel;
import models.AlbumItemModelBase;
import ixvelio.app.remove.screen.picker.AlbumPickerController;

/**
 * A tap on an album row. The shrunk build merged this with other callbacks under a kind; kind 4 is
 * the album row, the only kind built.
 */
public final class ModelClickCallback implements OnModelClickListener<AlbumItemModel, AlbumItemModelBase.EpoxyClickHolder> {
    public final AlbumPickerController controller;
    public final int kind;

    public ModelClickCallback(AlbumPickerController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(AlbumItemModel model, AlbumItemModelBase.EpoxyClickHolder holder, View clickedView, int position) {
        AlbumPickerController.handleAlbumClick(controller, model, holder, clickedView, position);
    }
}
